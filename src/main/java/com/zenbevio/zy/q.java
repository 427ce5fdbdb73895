package com.zenbevio.zy;

import android.content.Context;

import com.zenbevio.hz.SdkHelper;

public class q
{

	public static void r(Context context)
	{
		SdkHelper.init(context);
	}

}
