/*
 * Adds only constructors: the four strings go to CalcModel's value fields with both errors null,
 * and the getters stay CalcModel's.
 */
package model;

/**
 * Voltage, current, resistance and power as typed or computed, in that order: the four values
 * of a calculator model.
 */
public class ResistanceModel extends CalcModel {

    public ResistanceModel() {
    }

    public ResistanceModel(String value1, String value2, String value3, String value4) {
        super(value1, value2, value3, value4, null, null);
    }
}
