package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import jp.gungho.padHT.AppDelegate;

/**
 * Runs one ad action on the delegate. Kind 0 opens the url in another app, and every other kind
 * loads a rewarded ad for the url.
 */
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
		int kind = this.kind;
		String url = this.url;
		AppDelegate delegate = this.delegate;
		
		switch (kind) {
			case 0:

				var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				try {
					delegate.startActivity(intent);
					
				} catch (android.content.ActivityNotFoundException noActivity) {
					
					if (url.startsWith("market://")) {
						delegate.openAlertDialog(delegate.getString(2131886230), delegate.getString(2131886229), 0);
						return;
					}
					
					delegate.openAlertDialog(delegate.getString(2131886385), delegate.getString(2131886384), 5);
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
