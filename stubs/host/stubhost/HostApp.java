package stubhost;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnelix.a6newhoueplug.activity.MyApplication;
import com.talnelix.library.utils.AppConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Stand-in for the RePlugin host, used by the tests and the start (robolectric.properties names it
 * as the Application). Before the plug-in's MyApplication starts it does what the host does: it
 * makes sure the stand-in backend runs on this machine (a fresh store each time), signs the seeded
 * agent in, and writes the settings that the plug-in reads from the host's preferences.
 */
public class HostApp extends MyApplication {

    /** The seeded agent's sign-in. */
    public static final String ACCOUNT = "agent01";
    public static final String PASSWORD = "123456";
    public static final String CITY_CODE = "0755";

    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        return server;
    }

    @Override
    public void onCreate() {
        server().reset();
        handOver(this, server().getBaseUrl());
        super.onCreate();
    }

    /** The host's sign-in, then its hand-over of the settings to the plug-in. */
    static void handOver(Context host, String baseUrl) {
        JsonObject login = post(baseUrl + "/api-user/userLogin/pwdLogin", "eType=1&emplAcco=" + ACCOUNT
                + "&passWord=" + md5(PASSWORD) + "&deviceInfo=stubhost");
        String token = login.get("token").getAsString();
        JsonObject user = post(baseUrl + "/api-user/userLogin/userInfoFromCache", "token=" + token);
        host.getSharedPreferences(AppConfig.HOST_PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_BASE_URL, baseUrl)
                .putString(AppConfig.KEY_TOKEN, token)
                .putString(AppConfig.KEY_CITY_CODE, CITY_CODE)
                .putString(AppConfig.KEY_IMG_DOMAIN, baseUrl + "/img/")
                .putString(AppConfig.KEY_BUCKET_DOMAIN, baseUrl + "/img/")
                .putString(AppConfig.KEY_EMPL_ID, user.get("emplId").getAsString())
                .putString(AppConfig.KEY_USER_INFO, user.toString())
                .commit();
    }

    private static JsonObject post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonObject answer = new JsonParser().parse(s.next()).getAsJsonObject();
                if (answer.get("status").getAsInt() != 200) {
                    throw new IllegalStateException(url + ": " + answer);
                }
                return answer.getAsJsonObject("data");
            }
        } catch (Exception e) {
            throw new IllegalStateException("host sign-in failed", e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
