package com.selderix.acc.notice;

import com.google.gson.JsonParser;
import com.selderix.acc.AppTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The notice tests' base: a fresh guest account on the stand-in backend. */
public abstract class NoticeAppTest extends AppTest {

    /** Signs a new guest in on the backend and returns its token. */
    protected static String guestToken() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + "/api/public/user/guestLogin").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"device_id\":\"" + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }
}
