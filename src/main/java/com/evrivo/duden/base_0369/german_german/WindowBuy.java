/*
 * Builds purchase links and opens URLs externally. getBuyUrl either picks a fixed shop link by
 * base id in the full-no-USB build, or formats one from a shell id, a base id and the current
 * language, storing the parts in static fields. openUrl filters the URL's characters before
 * starting an ACTION_VIEW intent.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class WindowBuy {
	private static String shellId;
	
	private static String language;
	
	private static String buyUrl;
	
	/**
	 * Maps the short dictionary name resource to a shell id. For a name missing from the map,
	 * String.valueOf puts "null" into the link.
	 */
	public static final HashMap shellIds;
	static {
		shellIds = new HashMap();
		shellIds.put("Van Dale", Integer.valueOf(4830));
		shellIds.put("Duden", Integer.valueOf(4355));
		shellIds.put("Harrap", Integer.valueOf(4360));
		shellIds.put("Merriam-Webster", Integer.valueOf(4356));
		shellIds.put("Oxford", Integer.valueOf(4357));
		shellIds.put("PONS", Integer.valueOf(4358));
		shellIds.put("VOX", Integer.valueOf(4359));
		shellIds.put("EvriVo", Integer.valueOf(3733));
		shellIds.put("AKADEMIAI KIADO", Integer.valueOf(4771));
		shellIds.put("Langenscheidt", Integer.valueOf(4895));
		shellIds.put("Berlitz", Integer.valueOf(4894));
		shellIds.put("Slovari_XXI_veka", Integer.valueOf(5779));
		shellIds.put("Mondadori", Integer.valueOf(5780));
		shellIds.put("Enciclopedia_Catalana", Integer.valueOf(5781));
		shellIds.put("Collins", Integer.valueOf(5959));
		shellIds.put("AlMAWRID", Integer.valueOf(6905));
	}
	
	/**
	 * Copies only the kept characters into chars; to counts them, so the new Uri is built from
	 * that prefix alone.
	 */
	private static Uri removeSpaces(Uri uri) {
		String source = uri.toString();
		int length = source.length();
		char[] chars = new char[length];
		int from = 0;
		int to = 0;
		while(from < length)
		{
			// Drop spaces and characters at or above U+00FF
			if (source.charAt(from) < '\u00ff' && source.charAt(from) != ' ')
			{
				chars[to++] = source.charAt(from);
			}
			from++;
		}
		return Uri.parse(new String(chars, 0, to));
	}
	
	public static String getBuyUrl(Context context) {
		String urlFormat = "http://go.vendor.example/fcgid/go.fcg?shell=%s&base=%s&lang=%s";
		boolean isFullNoUsb = Utils.isFlagSet(context, R.string.buildType_fullNoUsb);
		String dictionaryName = context.getString(R.string.buy_dictionary_name_short);
		// getSerialPrefix always starts with A1, so dropping two characters leaves the prefix
		// resource; for example, A102AD gives 02AD.
		String baseId = WindowRegister.getSerialPrefix(context).substring(2);
		if (isFullNoUsb)
		{
			if (dictionaryName.equals("Langenscheidt"))
			{
				if (baseId.equals("02AD") || baseId.equals("02AE")) return "http://am.shop.example/123203";
				if (baseId.equals("02AF") || baseId.equals("02B0")) return "http://am.shop.example/123204";
				if (baseId.equals("02B1") || baseId.equals("02B2")) return "http://am.shop.example/123205";
				if (baseId.equals("02B3") || baseId.equals("02B4")) return "http://am.shop.example/123206";
			}
		}
		else
		{			
			shellId = String.valueOf(shellIds.get(dictionaryName));
			language = ClientState.getInstance().getLanguage();
			buyUrl = String.format(urlFormat, shellId, baseId, language);
		}
		// In the full-no-USB build, if no base id matched, this returns buyUrl as an earlier call
		// left it, or null if no call set it.
		return buyUrl;
	}
	
	public static void openUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(removeSpaces(uri));
		context.startActivity(intent);
	}
}
