/*
 * Second step of the form, where the user attaches a PDF. onBrowse opens the system document
 * picker with request code 1000. onActivityResult reads the chosen document into memory, stores it
 * Base64-encoded in fileBase64, works out a display name for fileName, and shows that name on
 * screen. onCreate reads only braraVelInvoice from the intent and attaches
 * BraravelStepTwoBrowseListener to the preview area and BraravelStepTwoNextListener to the submit
 * button, passing each of them this activity.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.listeners.BaseDrawerActivity;
import app.listeners.BraravelStepTwoBrowseListener;
import app.listeners.BraravelStepTwoNextListener;

import com.gardetra.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BraravelDetailStepTwoActivity extends BaseDrawerActivity {
    public Button submitButton;
    public FrameLayout browseLayout;
    public TextView fileNameText;
    /**
     * Empty string until a PDF has been read, then the whole file encoded as Base64.
     */
    public String fileBase64;
    public String fileName;
    public String braraVelInvoice;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        // -1 is Activity.RESULT_OK and 1000 is the request code onBrowse uses, so only a completed
        // pick from that picker is handled; a cancelled pick changes nothing.
        if (i2 == -1) {
            if (i == 1000) {
                Uri data = intent.getData();
                InputStream inputStream = null;

                // If the provider cannot open the URI, the method returns and the previous
                // fileBase64 and fileName are kept.
                try {
                    inputStream = getContentResolver().openInputStream(data);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                // Starts as an empty array; a read failure returns before anything is encoded.
                byte[] fileBytes = new byte[0];

                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    // Copies the stream in chunks of up to 1024 bytes until read returns -1; for
                    // example, a 2500-byte PDF may arrive as 1024, 1024 and 452 bytes.
                    while (true) {
                        int read = inputStream.read(buffer);

                        if (read == -1) {
                            break;
                        }

                        byteArrayOutputStream.write(buffer, 0, read);
                    }

                    fileBytes = byteArrayOutputStream.toByteArray();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return;
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }

                // Flag 0 is Base64.DEFAULT, which inserts a line break after every 76 output
                // characters.
                this.fileBase64 = Base64.encodeToString(fileBytes, 0);
                Uri data2 = intent.getData();
                String uri = data2.toString();
                File file = new File(uri);
                String str = null;

                // Content URIs take their name from the provider's _display_name column and file
                // URIs from their path; any other scheme leaves the name null.
                if (uri.startsWith("content://")) {
                    Cursor query = getContentResolver().query(data2, null, null, null, null);

                    if (query != null) {
                        try {
                            if (query.moveToFirst()) {
                                int columnIndex = query.getColumnIndex("_display_name");

                                if (columnIndex != -1) {
                                    str = query.getString(columnIndex);
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                query.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }

                            throw th;
                        }
                    }

                    if (query != null) {
                        query.close();
                    }
                } else if (uri.startsWith("file://")) {
                    str = file.getName();
                }

                // Both the field and the label are set even when no name was found, so both can
                // become null.
                this.fileName = str;
                this.fileNameText.setText(str);
            }
        }
    }

    /**
     * Asks the document picker for a single openable PDF; the result comes back to
     * onActivityResult with request code 1000.
     */
    public void onBrowse(View view) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/pdf");
        startActivityForResult(Intent.createChooser(intent, "Choose a file"), 1000);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflateContent = inflateContent( R.layout.activity_eheque_two);
        this.submitButton = (Button) inflateContent.findViewById( R.id.submitButtonTwo);
        this.browseLayout = (FrameLayout) inflateContent.findViewById( R.id.filePreviewLayout);
        this.fileNameText = (TextView) inflateContent.findViewById( R.id.fileNameTextView);
        // Starts empty so that code reading this field before a pick sees "" rather than null.
        this.fileBase64 = "";

        Bundle extras = getIntent().getExtras();

        // Without extras the activity backs out, but both listeners are still attached.
        if (extras == null) {
            onBackPressed();
        } else {
            this.braraVelInvoice = extras.getString("braraVelInvoice");
        }

        this.browseLayout.setOnClickListener(new BraravelStepTwoBrowseListener(this));
        this.submitButton.setOnClickListener(new BraravelStepTwoNextListener(this));
    }
}
