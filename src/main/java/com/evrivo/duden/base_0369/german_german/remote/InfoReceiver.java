package com.evrivo.duden.base_0369.german_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class InfoReceiver extends BroadcastReceiver {
    final ManagerService service;

    InfoReceiver(ManagerService storageservice){
        super();
        service = storageservice;
    }

    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")){
            String error = intent.getStringExtra("error");
            if(error == null){
                String names[] = intent.getStringArrayExtra("names");
                if(names != null){
                    for(int j = 0; j < names.length; j++){
                        String name = names[j];
                        if(name == null)
                            continue;
                        Bundle bundle = intent.getBundleExtra(name);
                        service.bundles.put(name, bundle);
                    }
                }
            }
            service.receivedCount++;
            if(service.receivedCount >= service.expectedCount){
                service.collecting = false;
                Intent intent1 = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
                String keys[] = (String[])service.bundles.keySet().toArray(new String[service.bundles.keySet().size()]);
                intent1.putExtra("names", keys);
                for(int l = 0; l < keys.length; l++){
                    Bundle bundle = (Bundle)service.bundles.get(keys[l]);
                    intent1.putExtra(keys[l], bundle);
                }

                service.sendBroadcast(intent1);
            }
        }
    }
}
