package f8;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** Short library name: com.loopj.android.http.AsyncHttpResponseHandler (d = onFailure, e = onSuccess). */
public abstract class f_2 extends AsyncHttpResponseHandler {
    public f_2() { }
    /** usePoolThread: callbacks run on the client's pool thread, for callers on a thread without a Looper. */
    public f_2(boolean usePoolThread) { super(usePoolThread); }
    public abstract void d();
    public abstract void e(byte[] responseBody);
    /** Overridden by some callers; the library never calls it. */
    public boolean a() { return false; }
    @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) { e(responseBody); }
    @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { d(); }
}
