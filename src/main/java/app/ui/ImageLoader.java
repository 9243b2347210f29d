package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;

public final class ImageLoader extends r2.i_2 implements y2.e_2 {

    public Object scope;
    public final Context context;

    public final HomeHeaderArtwork artwork;

    public ImageLoader(Context context, HomeHeaderArtwork artwork, p2.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.artwork = artwork;
    }

    @Override
    public final p2.c_2 b(Object value, p2.c_2 continuation) {
        ImageLoader imageLoader = new ImageLoader(this.context, this.artwork, continuation);
        imageLoader.scope = value;
        return imageLoader;
    }

    @Override
    public final Object i(Object value, Object continuation) {
        return ((ImageLoader) b((J2.C_2) value, (p2.c_2) continuation)).k(l2.z_2.a);
    }

    /**
     * The result is a b0.g_2 wrapping the bitmap, or null on any failure.
     */
    @Override
    public final Object k(Object obj) {
        Object bitmap;
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        app.alerts.C_2.z(obj);
        J2.C_2 coroutineScope = (J2.C_2) this.scope;
        Context context = this.context;
        HomeHeaderArtwork homeHeaderArtwork = this.artwork;
        try {
            // The asset path is home_headers/ plus the artwork file name. A missing file throws
            // and falls into the outer catch.
            InputStream stream = context.getAssets().open("home_headers/".concat(homeHeaderArtwork.fileName));
            try {
                Bitmap decoded = BitmapFactory.decodeStream(stream);
                // decodeStream returns null for undecodable data, so the result is null without
                // any exception.
                if (decoded != null) {
                    bitmap = new b0.g_2(decoded);
                } else {
                    bitmap = null;
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    // Both exits pass the stream to C_2.m: here with the caught error, and on
                    // success with null.
                    app.alerts.C_2.m(stream, error);
                    throw rethrown;
                }
            }
            app.alerts.C_2.m(stream, null);
        } catch (Throwable cause) {
            bitmap = app.alerts.C_2.o(cause);
        }
        // A failed load yields null instead of the failure marker.
        Object failure = !(bitmap instanceof l2.l_2) ? bitmap : null;
        if (failure != null) {
            return failure;
        }
        return null;
    }
}
