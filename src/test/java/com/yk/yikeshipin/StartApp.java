package com.yk.yikeshipin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.yk.yikeshipin.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.AdServer;
import stubserver.ApiServer;

/**
 * The start command (README "Start"): the API and ad server stand-ins on their default ports, the app from its launcher
 * activity to the main screen as a user goes (privacy terms accepted), then the screen's texts on stdout and a PNG
 * of its window in target/start-screen.png. Not part of the test run (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        server.stop();
        server = ApiServer.start(8089);
        AdServer ads = AdServer.start(8090);
        System.clearProperty("app.base.url");
        System.clearProperty("ad.base.url");
        MainActivity main = startApp();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle(1000);
        View window = main.getWindow().getDecorView();
        System.out.println("Main screen texts: " + texts(window));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: " + png.getAbsolutePath());
        ads.stop();
    }
}
