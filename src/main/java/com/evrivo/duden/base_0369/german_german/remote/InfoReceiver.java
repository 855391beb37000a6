/*
 * Collects the replies to the GET_ALL_INFO requests that the manager service sends out. Each
 * RECEIVE_ALL_INFO reply adds its named bundles to the service's map and counts toward the
 * expected total, even when it carries an error. Once the count reaches the total, collection ends
 * and all gathered bundles are sent again as one RECEIVE_SERVICES intent.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class InfoReceiver extends BroadcastReceiver {
    final ManagerService service;

    InfoReceiver(ManagerService service){
        super();
        this.service = service;
    }

    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")){
            String error = intent.getStringExtra("error");
            if(error == null){
                String names[] = intent.getStringArrayExtra("names");
                if(names != null){
                    for(int i = 0; i < names.length; i++){
                        String name = names[i];
                        if(name == null)
                            continue;
                        // A later reply using a name already in the map replaces the earlier
                        // bundle.
                        Bundle bundle = intent.getBundleExtra(name);
                        service.bundles.put(name, bundle);
                    }
                }
            }
            // The count is raised outside the error check, so a failing reply still lets
            // collection finish.
            service.receivedCount++;
            if(service.receivedCount >= service.expectedCount){
                service.collecting = false;
                Intent answer = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
                // The names extra lists every key, and each key's bundle is stored under that same
                // key, so a reader loops over names to fetch them.
                String keys[] = (String[])service.bundles.keySet().toArray(new String[service.bundles.keySet().size()]);
                answer.putExtra("names", keys);
                for(int i = 0; i < keys.length; i++){
                    Bundle bundle = (Bundle)service.bundles.get(keys[i]);
                    answer.putExtra(keys[i], bundle);
                }

                service.sendBroadcast(answer);
            }
        }
    }
}
