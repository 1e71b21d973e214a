package app.webhook;

import android.util.Log;

import ba.i_2;

import f8.f_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class PostCallback extends f_2 {
    public final int kind;
    /** Set once the server has answered with success. */
    public boolean sent;

    @Override
    public final void d() {
        switch (this.kind) {
            case 0 -> Log.i("POST", "FAIL");
            default -> Log.i("POST", "FAIL");
        };
    }

    @Override
    public final void e(byte[] responseBody) {
        this.sent = true;
        // Kind 1 also logs the response body, decoded as UTF-8, when one is present. On failure
        // both kinds log the same line.
        switch (this.kind) {
            case 0 -> Log.i("POST", "SUCCESS");
            default -> {
                Log.i("POST", "SUCCESS");
                if (responseBody != null) {
                    Charset charset = StandardCharsets.UTF_8;
                    i_2.v("UTF_8", charset);
                    Log.i("Response", new String(responseBody, charset));
                }

            }
        };
    }

    @Override
    public final boolean a() {
        return false;
    }


    public PostCallback (int kind) {
        // Made on an IO thread, which has no Looper: the result is logged on the client's own thread.
        super(true);
        this.kind = kind;
    }
}
