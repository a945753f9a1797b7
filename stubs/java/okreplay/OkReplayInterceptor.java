// Stand-in for the OkReplay library (okreplay), not the library itself.
// It records and replays nothing: every request is passed on down the chain unchanged.
package okreplay;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkReplayInterceptor implements Interceptor {

    public OkReplayInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
