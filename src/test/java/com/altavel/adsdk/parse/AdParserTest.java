package com.altavel.adsdk.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altavel.adsdk.AdConfig;
import com.altavel.adsdk.model.AdEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.util.log.Logger;

@RunWith(RobolectricTestRunner.class)
public class AdParserTest {

    @Test
    public void fullResponseLandsInAdEntity() {
        String response = ("{'res':0,'msg':'ok','gotomi':1,'ad':{'adt':2,'img':'http://h/i.png','title':'T','txt':'X',"
                + "'act':1,'lpg':'http://h/lp','clktype':1,'adw':640,'adh':360,'html':'<div/>','dplink':'app://d',"
                + "'click':['http://h/c'],'imp':['http://h/i1','http://h/i2'],"
                + "'ctrl':{'isbtn':1,'noadnum':3,'islog':1,'video_interstitia_full':1,'ruleurl':['http://h/r']},"
                + "'adext':{'st':7,'pkg':'com.x','downsucc':['http://h/ds'],'installsucc':['http://h/is'],'md5':'m','rpt':2},"
                + "'videoext':{'vurl':'http://h/v.mp4','duation':15,'vhtml':'<p/>','pt':{'25':['http://h/p25']},"
                + "'vt':{'vs':['http://h/vs'],'vt':['http://h/vt'],'lpgclick':['http://h/lc'],'lpgclose':['http://h/lx']},"
                + "'words':['{\\'s\\':1,\\'w\\':\\'fun\\',\\'c\\':\\'game\\'}']}}}").replace('\'', '"');

        AdEntity ad = (AdEntity) new AdParser().parse(response);

        assertEquals(0, ad.result);
        assertEquals("ok", ad.message);
        assertEquals(1, ad.gotoMi);
        assertEquals(2, ad.adTypeCode);
        assertEquals("http://h/i.png", ad.imageUrl);
        assertEquals("T", ad.title);
        assertEquals("http://h/lp", ad.landingPage);
        assertEquals(360, ad.adHeight);
        assertEquals("app://d", ad.deeplink);
        assertEquals(Arrays.asList("http://h/i1", "http://h/i2"), ad.impressionUrls);
        assertEquals(1, ad.isBtn);
        assertEquals(3, ad.noAdNum);
        assertEquals(Arrays.asList("http://h/r"), ad.ruleUrls);
        assertTrue(Logger.logEnabled);
        assertEquals(1, AdConfig.videoInterstitialFull);
        assertEquals("com.x", ad.packageName);
        assertEquals(Arrays.asList("http://h/ds"), ad.dlUrls);
        assertEquals(Arrays.asList("http://h/is"), ad.closeUrls);
        assertEquals(2, ad.reportCount);
        assertEquals("http://h/v.mp4", ad.videoUrl);
        assertEquals(15, ad.duration);
        assertEquals(Arrays.asList("http://h/vs"), ad.vs);
        assertEquals("game", ad.words.get(0).getCategory());
        // the names mended between AdParser and AdEntity
        assertEquals("<div/>", ad.html);
        assertEquals(7, ad.status);
        assertEquals(Arrays.asList("http://h/p25"), ad.videoEventUrls.get(25));
        assertEquals("<p/>", ad.videoText);
        assertEquals(Arrays.asList("http://h/vt"), ad.fvt);
        assertEquals(Arrays.asList("http://h/lc"), ad.lpgClick);
        assertEquals(Arrays.asList("http://h/lx"), ad.lpgClose);
    }
}
