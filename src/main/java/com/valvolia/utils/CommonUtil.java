/*
 * Static UI helpers that act on the Activity in the public static context field, which callers
 * must set first; while it is null each helper logs a warning and does nothing. GoToUrl opens a
 * URL with an ACTION_VIEW intent, while ShowAlertDialog and Toast post their work through
 * runOnUiThread so they can be called from any thread. Every dialog button dismisses the dialog,
 * and only the left button also notifies Unity through UnityMassager.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class CommonUtil
{
	/**
	 * Shared by every helper and read each time one runs.
	 */
	public static Activity context;
	
	public static void GoToUrl(String url)
	{
		if(context == null) {
			Log.w("CommonUtil", "The context is null, can't toast!");
		}else {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		}	
	}
	
	public static void ShowAlertDialog(final String title, final String msg, final String centerBtn, final String leftBtn, final String rightBtn, final boolean cancelable)
	{
		if(context == null) 
		{
			Log.w("CommonUtil", "The context is null, can't toast!");

		}
		else
		{
			// The dialog appears only when both title and msg are non-null and non-empty;
			// otherwise the call returns silently with no log.
			if(title != null && msg != null)
			{
				if(title.length() > 0 && msg.length() > 0)
				{
					context.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle(title).setMessage(msg).setCancelable(cancelable);
							
							// Each button is added only when its label is non-empty, so a dialog
							// may end up with no buttons and be closable only when cancelable is
							// true.
							if(leftBtn != null && leftBtn.length() > 0)
							{
								// The left label goes on the positive button and the right label
								// on the negative button.
								builder.setPositiveButton(leftBtn, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										
										// Sent before dismissing, with "left" as the payload.
										UnityMassager.Send("OnAlertDlgBtnClick", "left");
										
										dialog.dismiss();
									}
								});
							}
							
							if(rightBtn != null && rightBtn.length() > 0)
							{
								builder.setNegativeButton(rightBtn, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {

										dialog.dismiss();
									}
								});
							}
							
							if(centerBtn != null && centerBtn.length() > 0)
							{
								builder.setNeutralButton(centerBtn, new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
							}
							
							builder.show();
							
						}
					});
				}
			}
		}
	}
	
	public static void Toast(final String msg)
	{
		// The one-argument form always uses the long duration.
		Toast(msg, true);
	}
	
	public static void Toast(final String msg,final boolean isLong)
	{
		if(context == null) 
		{
			Log.w("CommonUtil", "The context is null, can't toast!");
		}
		else
		{
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// isLong chooses between LENGTH_LONG and LENGTH_SHORT.
					Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
				}
				
			});
		}
	}
}
