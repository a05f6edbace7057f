/*
 * Drives a month-by-month event calendar. init reads the day and year from the launching intent,
 * starts at the current month and loads that month's events from the repository. previousMonth and
 * nextMonth move the shared month field within 1 to 12 and repeat the same sequence through the
 * callback: select the month, load its events, set the title. The view feeds changed lists back
 * through onEventListChanged, which hands them, together with the current month, to the adapter.
 */
package app.termdetail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.adapter.CalendarAdapter;
import app.callback.CalendarCallback;
import app.helper.AppUtils;
import app.repository.EventRepository;
import app.resources.StyleIds;

import java.util.ArrayList;
import java.util.Calendar;

public class EventCalendarViewModel extends androidx.lifecycle.AndroidViewModel {

    private Context context;
    private CalendarCallback callback;
    private LiveData eventData;
    private int day;
    private int year;
    public int month;
    private CalendarAdapter adapter;
    private ArrayList events;

    public EventCalendarViewModel(Application application,CalendarCallback callback) {
        super(application);
        this.callback=callback;
    }

    /**
     * Replaces eventData with the repository's data for month on every call. A non-empty list
     * notifies the callback; an empty one shows a toast, which needs the context that only init
     * sets.
     */
    private void loadEvents(){
        System.out.println("event month :- "+month);
        eventData=EventRepository.getInstance().getEventsByMonth(month);
        if(((ArrayList)eventData.getValue()).size()>0){
            callback.onEventsLoaded();
        }else{
            AppUtils.showToast(context,(context.getResources().getString(StyleIds.no_events_found)),Toast.LENGTH_SHORT);
        }
    }

    public CalendarAdapter getAdapter(){
        return adapter;
    }
    public LiveData getEventData(){
        return eventData;
    }



    public void init(Context context,Intent intent){
        this.context=context;
        day=intent.getIntExtra("day", 0);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12, and the callback gets month-1
        // back in zero-based form. For example, March gives MONTH 2, so month becomes 3 and
        // onMonthSelected receives 2.
        month = Calendar.getInstance().get(Calendar.MONTH)+1;
        year=intent.getIntExtra("year",0);
        adapter=new CalendarAdapter(context);
        callback.onMonthSelected(month-1);
        loadEvents();
        callback.setMonthTitle(month);
    }

    public void onEventListChanged(ArrayList eventList) {
        events=eventList;
        System.out.println("event change list size :- "+events.size());
        adapter.setEvents(events,month);
        adapter.refresh();
    }

    public void previousMonth(){
        // Stops at January: there is no rollover into the previous year, and year is left
        // unchanged.
        if(month>1){
            month--;
            callback.onMonthSelected(month-1);
            loadEvents();
            callback.setMonthTitle(month);

        }
    }

    public void nextMonth(){
        // Stops at December, so a call with month 12 changes nothing and reloads nothing.
        if(month<12){
            month++;
            callback.onMonthSelected(month-1);
            loadEvents();
            callback.setMonthTitle(month);

        }
    }
}
