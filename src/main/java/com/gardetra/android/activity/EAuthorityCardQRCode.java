/*
 * Shows an account's number and type name alongside a QR image view and secret text. onCreate
 * binds the views, then reads accountNo, accountType, accountTypeName and secret from the intent
 * and displays the number and type name. It then creates a Handler and runs refreshTask once.
 * Finally it attaches an ActionClickListener2 built with this activity to the confirm button. The
 * QR image and secret text are not filled in by onCreate itself.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.z0_2;

import app.viewmodel.ActionClickListener2;
import app.viewmodel.QrCodeCountDownTimer;

import app.listeners.BaseDrawerActivity;

public final class EAuthorityCardQRCode extends BaseDrawerActivity {
   public Button confirmButton;
   public QrCodeCountDownTimer countDownTimer;
   public ImageView qrImageView;
   public String accountNo;
   public String accountType;
   public String accountTypeName;
   public String secret;
   public String unusedP;
   public String unusedQ;
   public String unusedR;
   public String unusedS;
   public String unusedT;
   public String unusedU;
   public String unusedV;
   public TextView accountNoText;
   public TextView accountTypeNameText;
   public TextView secretText;
   public Handler handler;
   /**
    * Built with this activity and index 12; onCreate runs it directly on the main thread once.
    */
   public final z0_2 refreshTask = new z0_2(this, 12);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.inflateContent(2131558533);
      this.accountNoText = (TextView) this.findViewById(2131361796);
      this.accountTypeNameText = (TextView) this.findViewById(2131361797);
      this.qrImageView = (ImageView) this.findViewById(2131363355);
      this.secretText = (TextView) this.findViewById(2131362609);
      this.confirmButton = (Button) this.findViewById(2131362090);
      Intent intent = this.getIntent();
      // Missing extras arrive as null, and setText shows null text as empty.
      this.accountNo = intent.getStringExtra("accountNo");
      this.accountType = intent.getStringExtra("accountType");
      this.accountTypeName = intent.getStringExtra("accountTypeName");
      this.secret = intent.getStringExtra("secret");
      this.accountNoText.setText(this.accountNo);
      this.accountTypeNameText.setText(this.accountTypeName);
      // The no-argument Handler uses the current thread's Looper, which in onCreate is the main
      // thread. It is created before refreshTask first runs.
      this.handler = new Handler();
      this.refreshTask.run();
      this.confirmButton.setOnClickListener(new ActionClickListener2(this, 4));
   }
}
