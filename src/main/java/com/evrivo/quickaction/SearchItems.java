/*
 * Holds one ISearchItem per search type and reports which types are currently available. Items are
 * created once in the constructor, but isAvailable is asked anew on every getAvailableTypes call,
 * so the result reflects current state rather than construction time.
 */
package com.evrivo.quickaction;

import com.evrivo.duden.base_0369.german_german.Launcher;
import com.evrivo.duden.base_0369.german_german.EvriVoApplication;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.quickaction.items.GooglesItem;
import com.evrivo.quickaction.items.ISearchItem;
import com.evrivo.quickaction.items.PenreaderItem;
import com.evrivo.quickaction.items.VoiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class is responsive for keeping all search items
 * and check it for availability
 */
public class SearchItems {

    private Start start;
    /**
     * Raw map keyed by SearchType whose values are ISearchItem instances.
     */
    private Map items;
    private Launcher launcher;

    public SearchItems(Start start) {
        this.start = start;
        
        this.launcher = ((EvriVoApplication) start.getApplicationContext()).getLauncher();
        
        items = new HashMap(3);
        
        items.put(SearchQuickAction.SearchType.VOICE, new VoiceItem(this.start));
        items.put(SearchQuickAction.SearchType.GOOGLES, new GooglesItem(this.start));
        items.put(SearchQuickAction.SearchType.PENREADER, new PenreaderItem(this.start));
    }

    /**
     * Returns null for a type without an entry; the constructor registers all three enum values.
     */
    public final ISearchItem getItem(SearchQuickAction.SearchType type) {
        return (ISearchItem) items.get(type);
    }
    
    public final List getAvailableTypes() {
        List availableTypes = new ArrayList(3);
        
        // Iteration follows HashMap order, so the returned list need not match the enum order.
        for (SearchQuickAction.SearchType type : (Set<SearchQuickAction.SearchType>) items.keySet()) {
            ISearchItem item = (ISearchItem) items.get(type);
            if(item.isAvailable()) {
                availableTypes.add(type);
            }
        }
        return availableTypes;
    }
}
