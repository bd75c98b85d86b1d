/*
 * Toggles the clicked row's isZk flag and clears the flag on every other item, so at most one item
 * has it set. It then redraws all rows so bindHolder expands or collapses each one.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YueExpandClickListener implements View.OnClickListener{
	final int position1;
	final  YueQiuAdapter adapter;
	
	YueExpandClickListener(YueQiuAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		position1 = position;
	}
	
	@Override
	public void onClick(View v) {
		 NBSEventTraceEngine.onClickEventEnter(v, this);
		// Example: with flags false,true,false, a click on position 2 gives false,false,true;
		// clicking 2 again gives all false.
		int i = 0;
		while(true) {
			if(i >= this.adapter.items.size())
				break;
			if(this.position1 == i) {
				if(this.adapter.items.get(i).isZk) {
					this.adapter.items.get(i).isZk = false;
				} else {
					this.adapter.items.get(i).isZk = true;
				}
				
			}else {
				this.adapter.items.get(i).isZk = false;
			}
			i++;
		}
		this.adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}

}
