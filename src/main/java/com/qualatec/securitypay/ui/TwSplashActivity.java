/*
 * Full-screen splash screen that starts SDK initialisation. Callers set the static mainActivity
 * and callback before launching it. onCreate picks a landscape or portrait background from
 * mainActivity's orientation. The first onResume runs InitPayService.doInit, then after the
 * configured splash time it closes itself and runs doMMinit and the ad table load.
 */
package com.qualatec.securitypay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.common.MobileUtil;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

public class TwSplashActivity extends Activity {

    /**
     * Static and shared across instances; it must be set before launch, because onCreate and
     * onResume both use it.
     */
    private static Activity mainActivity;
    private static TwOfflineCallback callback;
    /**
     * onResume runs on every return to the foreground, and this flag keeps the init and delayed
     * finish to the first time only.
     */
    private boolean started = false;

    public static TwOfflineCallback getCallback() {
        return callback;
    }

    public static void setCallback(TwOfflineCallback callback) {
        TwSplashActivity.callback = callback;
    }

    public static Activity getMainActivity() {
		return mainActivity;
	}

	public static void setMainActivity(Activity mainActivity) {
		TwSplashActivity.mainActivity = mainActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Resource.getLayout(this, "tw_offline_splash"));
		RelativeLayout layout = (RelativeLayout) findViewById(Resource.getId(this, "tw_splashLayout"));
        if (MobileUtil.isLandScape(TwSplashActivity.mainActivity)){
        	System.out.println("isLandScape");
        	layout.setBackgroundResource(Resource.getDrawable(this, "tw_logo_l"));
        }else{
        	System.out.println("isPortail");
        	layout.setBackgroundResource(Resource.getDrawable(this, "tw_logo_p"));
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (started) {
			return;
		}
		started = true;
		// Read from the launching intent's "appId" extra; it is null when the extra is absent.
		String appId = getIntent().getStringExtra("appId");
		// PaySettings gets the splash activity as its context, while InitPayService gets
		// mainActivity.
		PaySettings.getInstance().setContext(this);
		InitPayService p = InitPayService.getInstance();
		p.setContext(mainActivity);
		p.setMainActivity(mainActivity);
		p.doInit(this, mainActivity,appId, callback);

		
		// Defaults to 1 second; a missing or non-numeric splash time keeps that default. For
		// example, "3" gives a 3000 ms delay.
		int time =1;
		try{
			time = Integer.parseInt(InitPayService.getInstance().twOfflineSetting.getSplashTime());
		}catch(Exception e){
			
		}

		// The Handler binds to the UI thread's looper, so the splash is finished before the
		// remaining init runs on that thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
				InitPayService.getInstance().doMMinit();
				InitPayService.getInstance().doLoadAdTable(TwSplashActivity.mainActivity);
			}
		}, time * 1000);

	}
	
	public void finishSelf(){
		this.finish();
	}
}
