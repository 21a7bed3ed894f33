/*
 * Runs one ad-related action against the app delegate, chosen by kind: kind 0 opens url with a
 * view intent and shows an alert dialog when no activity can handle it, and every other kind asks
 * the delegate to create and load a rewarded ad for url.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import jp.gungho.padHT.AppDelegate;
import jp.gungho.padHT.R;

public final class AdActionTask implements Runnable {
	public final int kind;
	public final String url;
	public final AppDelegate delegate;
	
	public AdActionTask(int kind, String url, AppDelegate delegate) {
		this.kind = kind;
		this.delegate = delegate;
		this.url = url;
	}
	

	@Override
	public final void run() {
		switch (kind) {
			case 0:

				var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				try {
					delegate.startActivity(intent);
					
				} catch (ActivityNotFoundException noActivity) {
					
					if (url.startsWith("market://")) {
						delegate.openAlertDialog(delegate.getString(R.string.store_missing_title), delegate.getString(R.string.store_missing_message), 0);
						return;
					}
					
					delegate.openAlertDialog(delegate.getString(R.string.no_app_title), delegate.getString(R.string.no_app_message), 5);
				}
				
				return;
				
			case 1:
				delegate.createAndLoadRewardedAd(url);
				return;
				
			case 2:
				delegate.createAndLoadRewardedAd(url);
				return;
				
			default:
				delegate.createAndLoadRewardedAd(url);
				return;
		}
	}
}
