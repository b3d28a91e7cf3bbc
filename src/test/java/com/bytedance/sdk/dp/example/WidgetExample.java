/*
 * Data goes from a fixed JSON string through BaseResponse.parseJson, then to
 * MessagePresenter.show, then to the widget's showMessage, and lands in the TextView of an
 * inflated system layout. The printed lines show the result. show works only after the fragment
 * has been committed, because both the presenter and the TextView are set during that lifecycle.
 */
package com.bytedance.sdk.dp.example;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.proguard.mvp.MvpFragment;
import com.bytedance.sdk.dp.proguard.mvp.PresenterHolder;
import com.bytedance.sdk.dp.proguard.response.BaseResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An example of the app's part: shows a widget in a FragmentActivity and lets its presenter put a
 * parsed server response on the screen. Robolectric is the host. It asserts nothing; run it with
 * mvn -B test -Dtest=WidgetExample
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetExample {

    /**
     * ret 0 is the value BaseResponseTest treats as success, and msg is the text that ends up on
     * screen.
     */
    static final String JSON = "{\"ret\":0,\"msg\":\"Hello from the server\",\"req_id\":\"example-1\"}";

    public static class MessagePresenter extends PresenterHolder<MessageWidget> {

        public void show(BaseResponse<?> response) {
            // view is null while no widget is attached, for example after a removal, as
            // FragmentWidgetTest checks; show then does nothing.
            if (view != null) {
                view.showMessage(response.getMsg());
            }
        }
    }

    public static class MessageWidget extends MvpFragment<MessagePresenter> {
        public TextView textView;

        @Override
        public Object createContentView() {
            // A layout resource id. FragmentWidgetTest shows that a View instance is accepted here
            // too.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(@Nullable Bundle bundle) {
        }

        @Override
        public void onViewInflated(View view) {
            // In this layout the view with text1 is the inflated root itself, as
            // FragmentWidgetTest's assertSame on contentView shows.
            textView = findView(android.R.id.text1);
        }

        @Override
        public MessagePresenter createPresenter() {
            return new MessagePresenter();
        }

        public void showMessage(String message) {
            // textView is set only in onViewInflated, so calling this before the view exists
            // throws NullPointerException.
            textView.setText(message);
        }
    }

    @Test
    public void run() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageWidget widget = new MessageWidget();
        // commitNow runs the lifecycle synchronously, so the view is inflated and the presenter is
        // created before the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget.getFragment()).commitNow();

        BaseResponse<Object> response = new BaseResponse<>();
        response.parseJson(new JSONObject(JSON));
        // presenter is non-null here only because the commit above has already run the presenter
        // step.
        widget.presenter.show(response);

        // Expected to print "Hello from the server", and then ret=0 and isSuccess=true.
        System.out.println("screen shows: " + widget.textView.getText());
        System.out.println("response: ret=" + response.getRet() + ", msg=" + response.getMsg()
                + ", isSuccess=" + response.isSuccess());
    }
}
