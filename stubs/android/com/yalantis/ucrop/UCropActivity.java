// Stands in for uCrop's crop screen, com.yalantis.ucrop.UCropActivity (uCrop, an Android AAR not usable here). It
// crops without asking: the largest centred part of the source image (InputUri) with the aspect ratio given
// (AspectRatioX : AspectRatioY), written as JPEG to OutputUri; it then finishes with RESULT_OK and OutputUri, or,
// when the source can't be read as an image, with result code 96 and the exception as Error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Both ratio extras are needed here; uCrop without them keeps the source image's own
        // ratio.
        float ratio = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f)
                / intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f);
        try {
            // A bounds-only pass finds no image type in bytes that are not an image.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outMimeType == null) {
                throw new IOException("not an image: " + input);
            }
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(source.getWidth() / ratio));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // uCrop also returns the crop's size, offset and aspect ratio as extras.
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (IOException e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
