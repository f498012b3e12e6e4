/*
 * Hooks onCreate only to call the parent, so it behaves exactly like UniWebView's AndroidPlugin.
 */
package jp.co.telsavik.mankai;

import android.os.Bundle;

import com.onevcat.uniwebview.AndroidPlugin;

public class AndroidMain extends AndroidPlugin
{
	@Override
	public void onCreate(Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
	}
}
