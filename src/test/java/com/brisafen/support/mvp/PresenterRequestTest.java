/*
 * Runs a presenter request end to end. BookPresenter builds a BookInfoApi through RetrofitApi,
 * passes the Observable through RxHelper.handleResult and subscribes an RxObserver. That observer
 * keeps the name, sends errors to its BookView and marks finished. The test points RetrofitApi at
 * a StandInServer route and polls until finished. It checks that a code 200 answer reaches
 * onSuccess, and that a code 404 answer's msg reaches the view through onError. Each presenter
 * gets onCreate(view) before loadBook, because the error path writes through mView.
 */
package com.brisafen.support.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.brisafen.support.entity.BaseResponse;
import com.brisafen.support.net.RetrofitApi;
import com.brisafen.support.rxjava.RxHelper;
import com.brisafen.support.rxjava.RxObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;
import retrofit2.http.Query;
import standin.StandInServer;

/** A presenter's request through RetrofitApi and RxHelper, as the app's presenters make them. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest {

    interface BookInfoApi {
        @GET("brisafen-test/book")
        Observable<BaseResponse<String>> bookName(@Query("id") String id);
    }

    static class BookView implements BaseView {
        String message;

        @Override
        public void showMessage(@NonNull String message) {
            this.message = message;
        }

        @Override
        public void showMessage(int msgResId) {
        }

        @Override
        public void showLoadingView() {
        }

        @Override
        public void dismissLoadingView() {
        }
    }

    /**
     * bookName and finished are the presenter's only record of the outcome; the test reads both
     * directly.
     */
    static class BookPresenter extends AbstractBasePresenter<BookView> {
        String bookName;
        boolean finished;

        void loadBook(String id) {
            RetrofitApi.getServiceApi(BookInfoApi.class).bookName(id)
                    .compose(RxHelper.handleResult(null))
                    .subscribe(new RxObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mRxManager.add(d);
                        }

                        @Override
                        protected void onSuccess(String name) {
                            bookName = name;
                        }

                        @Override
                        public void onError(String msg) {
                            // The message goes to the view rather than to a presenter field, so
                            // the test reads it back from BookView.message.
                            mView.showMessage(msg);
                        }

                        @Override
                        public void onFinish() {
                            // awaitFinish polls this flag. If onFinish never ran, each wait would
                            // last all 500 turns before the assertions ran.
                            finished = true;
                        }
                    });
        }
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, which is about 5 s. Each turn idles the main
     * looper so that work posted to the main thread gets run. When the limit is reached it returns
     * without failing and leaves the outcome to the assertions.
     */
    private static void awaitFinish(BookPresenter presenter) throws InterruptedException {
        for (int i = 0; i < 500 && !presenter.finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestReachesOnSuccessOrOnErrorWithTheServersMessage() throws InterruptedException {
        // The handler looks only at the id query parameter: id 1 gets a success envelope with
        // data, and every other id gets code 404 with a message.
        StandInServer server = StandInServer.start().route(null, "/brisafen-test/book", ex -> {
            if ("1".equals(ex.param("id"))) {
                ex.json("{\"code\":200,\"msg\":\"ok\",\"data\":\"The Long Road\"}");
            } else {
                ex.json("{\"code\":404,\"msg\":\"No such book\"}");
            }
        });
        // Must come before loadBook, which builds its service through RetrofitApi.getServiceApi.
        RetrofitApi.setBaseUrl(server.url());

        BookView view = new BookView();
        BookPresenter found = new BookPresenter();
        found.onCreate(view);
        found.loadBook("1");
        awaitFinish(found);
        assertEquals("The Long Road", found.bookName);
        // A null message shows that onError did not run for the successful request.
        assertNull(view.message);

        // A fresh presenter starts with bookName unset and finished false. The view is shared, and
        // its message is still null from the first call.
        BookPresenter missing = new BookPresenter();
        missing.onCreate(view);
        missing.loadBook("2");
        awaitFinish(missing);
        assertNull(missing.bookName);
        // The test expects handleResult to turn the non-200 code into an error that carries the
        // server's msg text.
        assertEquals("No such book", view.message);
    }
}
