/*
 * Copies the caller's activity, token id, type and app id into the shared Order singleton, then
 * starts payment. Type 0 runs a background task, and type 1 opens the token id as a URL in a
 * viewing activity.
 */
package bfb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import bfb.ben.Order;
import bfb.task.MyPayTask;

public class Pay {

	public static void startPay(Activity mActivity, String token_id, int type,
			String app_id) {
		Order order = Order.getInstance();
		order.setApp_id(app_id);
		order.setmActivity(mActivity);
		order.setToken_id(token_id);
		order.setType(type);
		// Any type other than 0 or 1 only stores the order fields and starts nothing.
		switch(type){
		case 0:
			MyPayTask pay = new MyPayTask();
			pay.execute();
			break;
		case 1:
			Intent intent= new Intent();        
		    intent.setAction("android.intent.action.VIEW");    
		    Uri content_url = Uri.parse(token_id);   
		    intent.setData(content_url);  
		    Order.getInstance().getmActivity().startActivity(intent);
		    break;
		}
		
	}

}
