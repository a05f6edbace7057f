/*
 * Holds one calculator screen's values as strings, without checks or conversion, so nulls and any
 * text are kept as given. Two field groups share the class: five inputs with four results, and
 * four values with two errors. Each constructor fills one group and leaves the other null, and the
 * view models then read and write fields through the getters and setters.
 */
package model;

/**
 * The values of one calculator screen, shared by the calculators. The milling speed screen uses
 * its five inputs and four results; the velocity of sound, torque/power and Young's modulus
 * screens use the values and the two errors, which their showResult copies into a new model.
 */
public class CalcModel {
    /**
     * Inputs and results of the milling speed screen, filled by the nine-argument constructor or
     * the setters.
     */
    private String firstInput;
    private String secondInput;
    private String thirdInput;
    private String fourthInput;
    private String fifthInput;
    private String firstResult;
    private String secondResult;
    private String thirdResult;
    private String fourthResult;
    /**
     * Values of the other calculators; ResistanceModel uses all four as voltage, current,
     * resistance and power.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    /**
     * Meant for error texts, but VelocityOfSoundCalViewModel writes its two speed results here.
     */
    private String firstError;
    private String secondError;

    /**
     * Leaves every field null; the view models fill it through the setters.
     */
    public CalcModel() {
    }

    /**
     * Fills only the input and result fields; the values and errors stay null.
     */
    public CalcModel(String firstInput, String secondInput, String thirdInput, String fourthInput,
                     String fifthInput, String firstResult, String secondResult, String thirdResult,
                     String fourthResult) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.firstResult = firstResult;
        this.secondResult = secondResult;
        this.thirdResult = thirdResult;
        this.fourthResult = fourthResult;
    }

    /**
     * For three-value screens: delegates with fourthValue set to null.
     */
    public CalcModel(String firstValue, String secondValue, String thirdValue, String firstError,
                     String secondError) {
        this(firstValue, secondValue, thirdValue, null, firstError, secondError);
    }

    /**
     * Fills the values and errors; the inputs and results stay null.
     */
    public CalcModel(String firstValue, String secondValue, String thirdValue, String fourthValue,
                     String firstError, String secondError) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.firstError = firstError;
        this.secondError = secondError;
    }

    public String getFirstInput() {
        return firstInput;
    }

    public void setFirstInput(String firstInput) {
        this.firstInput = firstInput;
    }

    public String getSecondInput() {
        return secondInput;
    }

    public void setSecondInput(String secondInput) {
        this.secondInput = secondInput;
    }

    public String getThirdInput() {
        return thirdInput;
    }

    public void setThirdInput(String thirdInput) {
        this.thirdInput = thirdInput;
    }

    public String getFourthInput() {
        return fourthInput;
    }

    public void setFourthInput(String fourthInput) {
        this.fourthInput = fourthInput;
    }

    public String getFifthInput() {
        return fifthInput;
    }

    public void setFifthInput(String fifthInput) {
        this.fifthInput = fifthInput;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getSecondResult() {
        return secondResult;
    }

    public void setSecondResult(String secondResult) {
        this.secondResult = secondResult;
    }

    public String getThirdResult() {
        return thirdResult;
    }

    public void setThirdResult(String thirdResult) {
        this.thirdResult = thirdResult;
    }

    public String getFourthResult() {
        return fourthResult;
    }

    public void setFourthResult(String fourthResult) {
        this.fourthResult = fourthResult;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }

    public String getFirstError() {
        return firstError;
    }

    /**
     * VelocityOfSoundCalViewModel stores the speed in m/s here.
     */
    public void setFirstError(String firstError) {
        this.firstError = firstError;
    }

    public String getSecondError() {
        return secondError;
    }

    /**
     * VelocityOfSoundCalViewModel stores the speed in km/h here.
     */
    public void setSecondError(String secondError) {
        this.secondError = secondError;
    }
}
