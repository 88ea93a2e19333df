package com.altavel.adsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Singleton access to the "Altavel" shared preferences.
 */
public class SdkPrefs {
	/**
	 * Always the application context taken from the first caller, so holding it statically does
	 * not pin an Activity.
	 */
	private static Context appContext;
	private static SdkPrefs instance;
	// INSTALL_SUCC suffix
	private String installSuccSuffix = "INSTALL_SUCC";
	// APPACTIVE suffix
	private String appActiveSuffix = "APPACTIVE";
	
	private SdkPrefs(Context context) {
		appContext = context.getApplicationContext();
	}

	// get SdkPrefs instance
	public static synchronized SdkPrefs getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new SdkPrefs(context);
		}
		return instance;
	}
	
	// check for a hex id without long runs of one digit
	public static boolean isValidHexId(String sid) {
		// The regex sets the lower bound at 13, so the 12 in the length check below never admits a
		// 12-character id.
		Pattern isHex = Pattern.compile("^[0-9A-Fa-f]{13,18}+$");
		return (sid != null && sid.length() >= 12 && sid.length() <= 18
				&& isHex.matcher(sid).matches()
				&& !sid.contains("000000000")
				&& !sid.contains("111111111")
				&& !sid.contains("222222222")
				&& !sid.contains("333333333")
				&& !sid.contains("444444444")
				&& !sid.contains("555555555")
				&& !sid.contains("666666666")
				&& !sid.contains("777777777")
				&& !sid.contains("888888888")
				&& !sid.contains("999999999"));
	}
	
	// get sdcard status
	public boolean hasSdCard() {
		// Every accessor opens the same private "Altavel" file. Keys are the given id, package or
		// URL with a fixed suffix appended, so one file holds values for many ids.
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		return sp.getBoolean("SDCARD", false);
	}

	// set app active status
	public void setAppActive(String pkgName, String suid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(pkgName + appActiveSuffix, suid);
		// commit() writes synchronously before returning. Its boolean result is ignored here and
		// in every other setter.
		edit.commit();
	}

	// set app install status
	public void setInstallSucc(String pkgName, String suid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(pkgName + installSuccSuffix, suid);
		edit.commit();
	}

	// set the number of no ad response
	public void setNoAdNum(String imId, int num) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Stored values are never below 5, matching the default of 5 in getNoAdNum, so a reader
		// always sees at least 5.
		num = (num < 5 ? 5 : num);
		edit.putInt(imId + "NOADNUM", num);
		edit.commit();
	}

	// set the waiting time of any ad request
	public void setNoAdWait(String imId, int time) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Stored values are never below 1, matching the default of 1 in getNoAdWait.
		time = (time < 1 ? 1 : time);
		edit.putInt(imId + "NOADWAIT", time);
		edit.commit();
	}

	// set videourl play time
	public void setPlayVUrlTime(String url, long timeInMillis) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putLong(url + "PLAYVURL_TIME", timeInMillis);
		edit.commit();
	}

	// set AppId
	public void setAppId(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("appid", appid);
		edit.commit();
	}
	
	// set banner ad request count
	public void setBannerCount(String appid, int icont) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(appid + "BCONT", icont);
		edit.commit();
	}
	
	// set banner ad time
	public void setBannerTime(String appid, String itime) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(appid + "BTIME", itime);
		edit.commit();
	}
	
	// set cover ad request count
	public void setCoverCount(String appid, int icont) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(appid + "CCONT", icont);
		edit.commit();
	}

	// set cover ad time
	public void setCoverTime(String appid, String itime) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(appid + "CTIME", itime);
		edit.commit();
	}

	// update delete file dir time
	public void updateDelDirTime() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putLong("DEL_DIR_TIME", System.currentTimeMillis());
		edit.commit();
	}

	// set device did
	public void setAltavelDid(String id) {
		// Strips hyphens, trims, then caps at 32 characters, so a 36-character hyphenated UUID is
		// stored as its 32 hex digits. getAltavelDid applies the same steps again on read.
		if (id != null) {
			id = id.replace("-", "").trim();
		}
		if (id != null && id.length() > 32) {
			id = id.substring(0, 32);
		}

		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("altavel_did", id);
		edit.commit();
	}

	// merge ims
	public ArrayList<String> mergeImIds(String importIm) {
		// Only the imported ids are upper-cased. Stored ids are kept as they were, so one id
		// stored in lower case and imported in upper case is kept twice.
		importIm = importIm.toUpperCase();
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		Set<String> set = new HashSet<String>();
		String newIms = "";

		// An empty or missing "im" value yields no tokens, and the result is just the valid
		// imported ids.
		String oldIms = sp.getString("im", "");
		StringTokenizer stk1 = new StringTokenizer(oldIms, "_");
		while (stk1.hasMoreTokens()) {
			String imI = stk1.nextToken();
			if (isValidHexId(imI)) {
				set.add(imI);
			}
		}

		stk1 = new StringTokenizer(importIm, "_");
		while (stk1.hasMoreTokens()) {
			String imI = stk1.nextToken();
			if (isValidHexId(imI)) {
				set.add(imI);
			}
		}

		// HashSet order is unspecified, so neither the returned list nor the rewritten string
		// keeps insertion order.
		ArrayList<String> list = new ArrayList<String>();
		Iterator<String> it = set.iterator();
		while (it.hasNext()) {
			String imI = it.next();
			list.add(imI);
			// Each id gets a trailing "_", for example "ABC...DEF_123...456_". The tokenizer skips
			// the empty token after it on the next merge.
			newIms += imI + "_";
		}

		SharedPreferences.Editor edit = sp.edit();
		// The stored list is replaced with the merged result, so invalid stored entries are
		// removed by any merge.
		edit.putString("im", newIms);
		edit.commit();
		return list;
	}

	// set interstitial ad request count
	public void setInterstitialCount(String appid, int icont) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(appid + "ICONT", icont);
		edit.commit();
	}

	// set interstitial ad time
	public void setInterstitialTime(String appid, String itime) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(appid + "ITIME", itime);
		edit.commit();
	}

	// set the "lgd" date
	public void setLastGameDate(String date) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("lgd", date);
		edit.commit();
	}

	// set the "ltd" date
	public void setLastTaskDate(String date) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("ltd", date);
		edit.commit();
	}

	// set native ad request count
	public void setNativeCount(String appid, int icont) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(appid + "NCONT", icont);
		edit.commit();
	}

	// set native ad time
	public void setNativeTime(String appid, String itime) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(appid + "NTIME", itime);
		edit.commit();
	}

	// set openmdid
	public void setOpenMdId(int openMdId) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("OPENMDID", openMdId);
		edit.commit();
	}

	// set sdcard status
	public void setSdCard(boolean b) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("SDCARD", b);
		edit.commit();
	}

	// set splash ad request count
	public void setSplashCount(String appid, int icont) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(appid + "SCONT", icont);
		edit.commit();
	}

	// set splash ad time
	public void setSplashTime(String appid, String itime) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(appid + "STIME", itime);
		edit.commit();
	}

	// set video ad request count
	public void setVideoCount(String appid, int icont) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(appid + "VCONT", icont);
		edit.commit();
	}

	// set video ad time
	public void setVideoTime(String appid, String itime) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(appid + "VTIME", itime);
		edit.commit();
	}

	// get AAID
	public String getAaid() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String aid = sp.getString("AAID", "");
		return aid;
	}

	// add videourl md5
	public void addVurlMd5(String md5) {
		String[] md5s = getVurlMd5Array();
		StringBuilder sb = new StringBuilder();
		if (md5s != null) {
			for (int i = 0; i < md5s.length; i++) {
				if (!md5s[i].equals(md5) && !AdUtils.isNullOrEmpty(md5s[i])) {
					sb.append(md5s[i]).append(",");
				}
			}
		}

		// Appended even when null or empty. A null md5 is written as the text "null".
		sb.append(md5);
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("VURL_MD5", sb.toString());
		edit.commit();
	}

	// get banner ad request count
	public int getBannerCount(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		int icont = sp.getInt(appid + "BCONT", 0);
		return icont;
	}

	// get banner ad time
	public String getBannerTime(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String itime = sp.getString(appid + "BTIME", "");
		return itime;
	}

	// get cover ad request count
	public int getCoverCount(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		int icont = sp.getInt(appid + "CCONT", 0);
		return icont;
	}

	// get cover ad time
	public String getCoverTime(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String itime = sp.getString(appid + "CTIME", "");
		return itime;
	}

	// get delete file dir time
	public long getDelDirTime() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		long time = sp.getLong("DEL_DIR_TIME", 0);
		return time;
	}

	// get device did
	public String getAltavelDid() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		// The default is null, not "", so callers can tell a missing id from an empty one.
		String did = sp.getString("altavel_did", null);
		if (did != null) {
			did = did.replace("-", "").trim();
		}
		if (did != null && did.length() > 32) {
			did = did.substring(0, 32);
		}
		return did;
	}

	// get interstitial ad request count
	public int getInterstitialCount(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		int icont = sp.getInt(appid + "ICONT", 0);
		return icont;
	}

	// get interstitial ad time
	public String getInterstitialTime(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String itime = sp.getString(appid + "ITIME", "");
		return itime;
	}

	// get the "lgd" date
	public String getLastGameDate() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		return sp.getString("lgd", "");
	}

	// get the "ltd" date
	public String getLastTaskDate() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		return sp.getString("ltd", "");
	}

	// get native ad request count
	public int getNativeCount(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		int icont = sp.getInt(appid + "NCONT", 0);
		return icont;
	}

	// get the number of no ad response
	public int getNoAdNum(String imId) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		// The default of 5 matches the floor applied by setNoAdNum.
		int num = sp.getInt(imId + "NOADNUM", 5);
		return num;
	}

	// get the waiting time of any ad request
	public int getNoAdWait(String imId) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		// The default of 1 matches the floor applied by setNoAdWait.
		int time = sp.getInt(imId + "NOADWAIT", 1);
		return time;
	}

	// get native ad time
	public String getNativeTime(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String itime = sp.getString(appid + "NTIME", "");
		return itime;
	}

	// get oaid id
	public String getOaid() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		return sp.getString("OAID", "");
	}

	// get openmdid id
	public int getOpenMdId() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		// The default is 1 when nothing has been stored.
		int openMdId = sp.getInt("OPENMDID", 1);
		return openMdId;
	}

	// get videourl play time
	public long getPlayVUrlTime(String url) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		long time = sp.getLong(url + "PLAYVURL_TIME", 0);
		return time;
	}

	// get splash ad request count
	public int getSplashCount(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		int icont = sp.getInt(appid + "SCONT", 0);
		return icont;
	}

	// get splash ad time
	public String getSplashTime(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String itime = sp.getString(appid + "STIME", "");
		return itime;
	}

	// get vaid id
	public String getVaid() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String aid = sp.getString("VAID", "");
		return aid;
	}

	// get video ad request count
	public int getVideoCount(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		int icont = sp.getInt(appid + "VCONT", 0);
		return icont;
	}

	// get video ad time
	public String getVideoTime(String appid) {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		String itime = sp.getString(appid + "VTIME", "");
		return itime;
	}

	// get videourl md5 string array
	public String[] getVurlMd5Array() {
		SharedPreferences sp = appContext.getSharedPreferences("Altavel",
				Context.MODE_PRIVATE);
		// Returns null, not an empty array, when nothing is stored. addVurlMd5 relies on the null
		// check for that case.
		String md5s = sp.getString("VURL_MD5", "");
		try {
			if (!AdUtils.isNullOrEmpty(md5s)) {
				return md5s.split(",");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
