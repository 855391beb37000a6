/*
 * Wires the search button to a quick-action popup offering voice, Googles and Penreader searches.
 * init builds one ActionItem per SearchType with icon, title and click listener, then creates
 * SearchItems and shows or hides the button according to which types are available.
 * fillQuickAction copies only the available items into a popup, and onActionItemClicked dismisses
 * the popup and launches the chosen search.
 */
package com.evrivo.quickaction;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.quickaction.items.ISearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchQuickAction {

    /**
     * Types of search available in the application.
     */
    public enum SearchType {
        VOICE, GOOGLES, PENREADER
    }

    /**
     * Set outside this class; onActionItemClicked dismisses it, so it must be assigned before an
     * item click arrives.
     */
    QuickAction quickAction;
    private ImageButton button;

    Start start;
    SearchItems searchItems;
    /**
     * Every action item in SearchType order, whether or not it is currently available.
     */
    List actionItems;

    boolean enabled = false;
    
    public SearchQuickAction(Start start, ImageButton button) {
        
        this.button = button;
        this.start = start;
        
        init();
    }

    static void onActionItemClicked(SearchQuickAction action, ActionItem item) {
        // A type without a registered search item is ignored and the popup stays open.
        ISearchItem searchItem = action.searchItems.getItem(item.getType());
        if (searchItem != null) {
            action.quickAction.dismiss();
            searchItem.launch();
        }
    }

    private void init() {
        
        final Resources res = start.getResources();
        
        // Hidden first, so the button stays invisible unless updateVisibility finds at least one
        // available type.
        button.setVisibility(View.GONE);

        if (actionItems == null) {
            actionItems = new ArrayList(3);
        }
        
        for (SearchType type : SearchType.values()) {

            ActionItem searchType = new ActionItem();
            searchType.setType(type);
            
            switch (type) {
                case VOICE: {
                    searchType.setIcon(res.getDrawable(R.drawable.quick_action_mic));
                    searchType.setTitle(res.getString(R.string.search_using_voice));
                    break;
                }
                case GOOGLES: {
                    searchType.setIcon(res.getDrawable(R.drawable.quick_action_key));
                    searchType.setTitle(res.getString(R.string.search_using_googles));
                    break;
                }
                case PENREADER: {
                    searchType.setIcon(res.getDrawable(R.drawable.quick_action_pen));
                    searchType.setTitle(res.getString(R.string.search_using_penreader));
                    break;
                }
                default: {
                    break;
                }
            }
            
            searchType.setOnClickListener(new ActionItemClickListener(this, searchType));
            
            actionItems.add(searchType);
        }

        // Created after the action items; updateVisibility does nothing while this is still null.
        this.searchItems = new SearchItems(start);
        
        button.setOnClickListener(new SearchButtonClickListener(this));

        updateVisibility();
    }

    // Adds to the quick action only the items whose search type is available
    static void fillQuickAction(SearchQuickAction action, QuickAction quickAction) {
        List availableTypes = action.searchItems.getAvailableTypes();
        for (ActionItem item : (List<ActionItem>) action.actionItems) {
            // Walking actionItems keeps the popup in SearchType order rather than the HashMap
            // order of availableTypes.
            if (availableTypes.contains(item.getType())) {
                quickAction.addActionItem(item);
            }
        }
    }

    public final void updateVisibility() {
        if(searchItems != null) {
            button.setVisibility(searchItems.getAvailableTypes().isEmpty() ? View.GONE : View.VISIBLE);
            // getItem for PENREADER is not null here because SearchItems registers every type.
            boolean penAvailable = searchItems.getItem(SearchType.PENREADER).isAvailable(); 
            // An open Penreader is closed once the current direction no longer supports it.
            if(start.isPenreaderVisible() && !penAvailable){
                start.hidePenreader();
            }
        }
    }
  
}
