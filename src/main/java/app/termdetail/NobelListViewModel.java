/*
 * Backs a searchable list of Nobel laureates. The constructor fetches the laureates and copies
 * them into allItems. search swaps the data LiveData between repository search results and that
 * full copy, and tells the callback to refresh. The view then passes the list it shows to
 * setFilteredList, which feeds the adapter; onItemClick and updateScroller read that filtered
 * list. init must run with an Activity before the adapter or clicks are used.
 */
package app.termdetail;

import app.repository.NobelRepository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TableRow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.StringIds;
import com.seltavik.ld.dict.activity.NobelPrizeDetailAcitivity;
import com.seltavik.ld.dict.util.FastScroller;

import app.adapter.NobelAdapter;
import callback.ListCallback;
import app.entity.NobelLaureate;
import helper.AppUtils;
import app.listener.ClickCallback;

import java.util.ArrayList;
import java.util.List;

public class NobelListViewModel extends androidx.lifecycle.AndroidViewModel {

    private ListCallback callback;
    private LiveData data;
    private Context context;
    private Activity activity;
    public TableRow.LayoutParams layoutParams;
    private NobelAdapter adapter;
    /**
     * Guards against repeated taps: onItemClick clears it and setFilteredList sets it back to
     * true.
     */
    public boolean clickEnabled=true;
    private ArrayList allItems;
    private MutableLiveData searchResults;
    private List filtered;

    public NobelListViewModel(Application application,ListCallback callback) {
        super(application);
        this.callback=callback;
        data= NobelRepository.getInstance().getLaureates();
        loadItems(data);
    }

    /**
     * Copies the elements into a new list, so allItems keeps the laureates as they were at
     * construction even after data is replaced by search results.
     */
    private void loadItems(final LiveData liveData) {
        allItems=new ArrayList();
        for(int i=0;i<((List) liveData.getValue()).size();i++) {
            allItems.add(((List) liveData.getValue()).get(i));
        }
    }

    public NobelAdapter getAdapter(){
        return adapter;
    }
    public LiveData getData(){
        return data;
    }

    public void init(Context context, TableRow.LayoutParams layoutParams){
        this.context=context;
        this.activity=(Activity)context;
        this.layoutParams=layoutParams;
        callback.setItemClickEnabled(true);
        adapter = new NobelAdapter(StringIds.item_nobel_laureate,this);
    }

    public void setFilteredList(List filteredList) {
        filtered=filteredList;
        clickEnabled=true;
        adapter.setItems(filteredList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Needs setFilteredList to have run, because the id list is built from filtered. Item clicks
     * are turned off through the callback even when clickEnabled blocks this tap. The detail
     * screen gets every term id in display order plus the tapped position; for example, tapping
     * the third of five rows sends five ids and number 2.
     */
    public void onItemClick(final View view, Integer position) {
        callback.setItemClickEnabled(false);
        final ArrayList termIds=new ArrayList();
        for(int i=0;i<filtered.size();i++) {
            termIds.add(((NobelLaureate)filtered.get(i)).getTermId());
        }
        if(clickEnabled) {
            clickEnabled=false;
            AppUtils.animateClick(view, new ClickCallback() {

                @Override
                public void onAnimationStart() {
                    view.setEnabled(false);
                    view.setClickable(false);
                }

                @Override
                public void onAnimationEnd() {
                    view.setEnabled(true);
                    view.setClickable(true);
                    Intent intent=new Intent(context,NobelPrizeDetailAcitivity.class);
                    intent.putIntegerArrayListExtra("id",termIds);
                    intent.putExtra("number", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public void search(String newText) {
        // Only the trimmed length picks the branch; the untrimmed text is what goes to the
        // repository. Null or all-space text counts as empty and restores the full list.
        int length=newText!=null?newText.trim().length():0;
        // Set back to true on every call, so an earlier empty search does not leave the no-results
        // state showing.
        callback.setResultsFound(true);
        if(length>0) {
            searchResults= NobelRepository.getInstance().search(newText);
            // An empty result returns before data is touched, so the list keeps its previous items
            // while the no-results state is shown.
            if (((List) searchResults.getValue()).size() == 0) {
                callback.setResultsFound(false);
                return;
            }
            data=searchResults;
            callback.onDataChanged();
            return;
        }else{
            searchResults=new MutableLiveData();
            searchResults.setValue(allItems);
            data=searchResults;
            callback.onDataChanged();
        }
    }

    public void updateScroller(FastScroller fastScroller, RecyclerView myListView) {
        List filteredList;
        // Falls back to allItems until a filtered list has arrived; the scroller gets one name per
        // row, in list order.
        if(filtered==null){
            filteredList=allItems;
        }else{
            filteredList=filtered;
        }
        ArrayList names=new ArrayList();
        for(int i=0;i<filteredList.size();i++) {
            names.add(((NobelLaureate)filteredList.get(i)).getName());
        }
        if(fastScroller!=null) {
            fastScroller.setRecyclerView(myListView, names);
        }
    }


}
