package com.galdavex.zyjszs.net;

import com.galdavex.zyjszs.bean.BaseBean;
import com.galdavex.zyjszs.presenter.BaseView;
import com.galdavex.zyjszs.ui.tools.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts forms to the backend with the stored token in the "token" header. Replies arrive on a
 * background thread; a request that fails on the network is only printed.
 */
public class HttpUtils {

    /** The backend's address; the tests and the start point it at the stand-in server. */
    public static String BASE_URL = "http://127.0.0.1:8080";

    private static final OkHttpClient client = new OkHttpClient();

    public void networkRequest(String path, RequestBody body, ResponseResult result) {
        Request request = new Request.Builder()
                .url(BASE_URL + path)
                .header("token", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.networkSuccess(response.body().string());
            }
        });
    }

    /**
     * Reads the reply as the given bean: code 200 goes to success, any other code, or an unparsable
     * reply, to view.fail.
     */
    public <T extends BaseBean> void networkRequest(String path, RequestBody body, Class<T> type, BaseView view, Success<T> success) {
        networkRequest(path, body, new ResponseResult() {
            @Override
            public void networkSuccess(String reslutJson) {
                try {
                    T bean = new Gson().fromJson(reslutJson, type);
                    if (bean.getCode() == 200) {
                        success.success(bean);
                    } else {
                        view.fail(bean.getCode(), bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.fail(-1, "数据异常");
                }
            }
        });
    }

    public interface ResponseResult {
        void networkSuccess(String reslutJson);
    }

    public interface Success<T> {
        void success(T bean);
    }
}
