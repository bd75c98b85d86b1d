/*
 * Makes the tapped row the only expanded one. It flips isZk for the bound position and clears it
 * on every other item, then redraws all rows so that bindHolder expands or collapses each one.
 * Tapping the row that is already open therefore leaves all rows collapsed.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ToggleExpandClickListener implements View.OnClickListener {
    final YuebaListAdapter adapter;
    final int position;

    ToggleExpandClickListener(YuebaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Walks the whole list, so any row left open elsewhere is closed in the same pass.
        for(int i=0; i<adapter.yuebas.size();i++){
            if(position == i){
                if(adapter.yuebas.get(i).isZk){
                    adapter.yuebas.get(i).isZk = false;
                }else{
                    adapter.yuebas.get(i).isZk = true;
                }
            }else{
                adapter.yuebas.get(i).isZk = false;
            }
        }
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
