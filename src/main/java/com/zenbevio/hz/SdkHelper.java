/*
 * Supplies the init hook PrivacyActivity calls; its body does nothing.
 */
package com.zenbevio.hz;

import android.content.Context;

public class SdkHelper
{
	
	public static void init(Context context)
	{
	}
	
}
