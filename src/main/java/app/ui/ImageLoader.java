/*
 * A coroutine body that loads a header image from the app's assets. It opens home_headers/
 * followed by the artwork's asset name, decodes the stream with BitmapFactory and wraps a non-null
 * Bitmap as a Compose ImageBitmap. A null decode result, or any throwable from opening, decoding
 * or closing, ends in a null return. create copies the context and artwork into a fresh instance
 * and stores the scope argument, and invoke runs that instance's invokeSuspend with Unit.
 */
package app.ui;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.InputStream;

public final class ImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written only by create; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;
    public final Context context;

    public final HomeHeaderArtwork artwork;

    public ImageLoader(Context context, HomeHeaderArtwork artwork, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.artwork = artwork;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ImageLoader imageLoader = new ImageLoader(this.context, this.artwork, continuation);
        imageLoader.scope = value;
        return imageLoader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ImageLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object bitmap;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        HomeHeaderArtwork homeHeaderArtwork = this.artwork;
        try {
            // An asset name of a.png opens home_headers/a.png; a missing asset throws here and the
            // outer catch turns that into a null result.
            InputStream stream = context.getAssets().open("home_headers/".concat(homeHeaderArtwork.getAssetName()));
            try {
                Bitmap decoded = BitmapFactory.decodeStream(stream);
                if (decoded != null) {
                    bitmap = AndroidImageBitmap_androidKt.asImageBitmap(decoded);
                } else {
                    bitmap = null;
                }
            } catch (Throwable error) {
                try {
                    // The error is rethrown at once so the nested catch can close the stream with
                    // that error attached before it reaches the outer catch.
                    throw error;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(stream, error);
                    throw rethrown;
                }
            }
            // Reached only when decoding did not throw; closes the stream with no prior error.
            CloseableKt.closeFinally(stream, null);
        } catch (Throwable cause) {
            bitmap = ResultKt.createFailure(cause);
        }
        // A failed load yields null instead of the failure marker.
        Object failure = !(bitmap instanceof Result.Failure) ? bitmap : null;
        if (failure != null) {
            return failure;
        }
        return null;
    }
}
