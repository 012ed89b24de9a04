/*
 * Performs a blocking HTTP request with HttpURLConnection and reads the whole body into memory as
 * UTF-8 text. Any method value other than GET is sent as POST. On Android it has to run off the
 * main thread, which forbids network calls.
 */
package com.ixbetec.navratri.Helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {
    public static final int GET = 1;

    /**
     * Sends the request and returns the response body, or null when the call fails.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == GET ? "GET" : "POST");
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An HTTP error status also ends here, because getInputStream throws IOException for
            // response codes of 400 and above.
            return null;
        }
    }
}
