/*
 * Turns the game's main activity into one that shows the UpdateUI popup again and again. onCreate
 * builds a Handler and the popup helper, then starts a chain in which each delayed task shows the
 * popup and posts the next one. onPause ends the chain by clearing the handler, and onResume
 * starts it again.
 */
package com.obbeTix.KraftingBuilding20;

import android.os.Bundle;
import android.os.Handler;

import com.mojang.minecraftpe.MainActivity;
import com.pe.ui.UpdateUI;

import java.util.Random;

public class Crafting extends MainActivity {
	private Handler handler;
	private UpdateUI updateUI;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			handler = new Handler();
			updateUI = new UpdateUI(this);

		} catch (Exception e) {
		}

		schedulePopup();
	}

	// Shows the UpdateUI popup after a random delay of 100 to 135 seconds, then reschedules itself.
	private void schedulePopup() {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					// nextInt(35000) returns 0 to 34999, so the delay is 100000 to 134999 ms.
					int time = 100000 + (new Random().nextInt(35000));
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							updateUI.showAOP();
							schedulePopup();
						}
					}, time);
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Creates the handler here if its creation in onCreate threw and left it null.
			if (handler == null) {
				handler = new Handler();
			}
			schedulePopup();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// A null token makes this remove every pending callback and message on this handler,
			// including the queued popup task.
			if (handler != null)
				handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
		}
	}
	
}
