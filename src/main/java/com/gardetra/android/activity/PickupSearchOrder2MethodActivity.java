/*
 * Shows the pickup and supply orders of one account as a stack of cards, using only data passed in
 * the launching intent's extras. onCreate parses those extras before building any card: supply
 * prices, names and descriptions go into parallel arrays in the locale's language, and up to five
 * service price lists go into per-service parallel lists. It then splits "orderdetail" into
 * four-field records and calls addOrderCard once for each. Each card gets a clickable title and a
 * body that starts collapsed. Views in a card get ids of the form base + rowIndex, so the title,
 * body, action button and hidden fields of one card can be derived from each other. Pressing back,
 * or clicking the view with one particular id, restarts the account screen with the extras passed
 * back along.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;
import app.dialog.CancelDialogListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;
import com.google.common.html.HtmlEscapers;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.viewmodel.ActionClickListener2;
import app.viewmodel.DialogClickListener;

import app.listeners.BaseDrawerActivity;
import app.listeners.ExtrasUtil;
import app.listeners.ServiceGridClickListener;

import app.util2.SyncHelper;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.database.DatabaseHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class PickupSearchOrder2MethodActivity extends BaseDrawerActivity {
  public static final int DEFAULT_MODE = 0;

  public WebView webView;

  // Offsets added to the row index to build the ids of generated views
  public final int layoutIdBase = 100000000;
  /**
   * The bases are 100000000 apart, so ids from different bases cannot collide while rowIndex stays
   * below 100000000; for card 3 the title button is 200000003 and its body is 100000003.
   */
  public final int buttonIdBase = 200000000;
  /**
   * Id base for the action button that only future, non-"N" pickups receive.
   */
  public final int pickButtonIdBase = 300000000;
  /**
   * Id base for the hidden EditText that holds the card's order number.
   */
  public final int hiddenEditIdBase = 400000000;
  /**
   * Id base for the hidden EditText that holds the account number from the "speedpostaccno" extra.
   */
  public final int hiddenAccIdBase = 500000000;

  public String pendingText = "";

  /**
   * Container that receives every card; onCreate assigns it just before the addOrderCard loop, and
   * addOrderCard dereferences it without a null check.
   */
  public TableLayout detailLayout = null;

  public final m1_2 idGenerator = new m1_2(1);
  /**
   * Suffix shared by all views of the next card; starts at 1 and addOrderCard increments it once,
   * after it has assigned every id, so the first card uses suffix 1.
   */
  public int rowIndex = 1;
  public int selectedIndex = -1;
  public AlertDialog dialog = null;
  public String pendingPhone = "";
  public String pendingValue = "";

  /**
   * Obtained from OpenHelperManager in onCreate.
   */
  public DatabaseHelper dbHelper;

  /**
   * Locale captured in onCreate; onConfigurationChanged writes it back into each new
   * configuration.
   */
  public Locale locale;

  public DialogClickListener confirmListener;

  public CancelDialogListener cancelListener;
  public JSONObject orderJson;

  /**
   * Count of non-empty service extras, from 0 to 5; it sizes every per-service array below.
   */
  public int serviceCount = 0;

  /**
   * Set once in onCreate to "tc", "sc" or "en", using the same locale tests that choose supply
   * names.
   */
  public String languageCode = "";

  /**
   * Per-service lists are indexed by the same position as serviceKeys, and entry k of every list
   * comes from the same eight-field record, so a code index found here can be used in the three
   * language lists.
   */
  public List[] codesByService = null;
  /**
   * addOrderCard shows the entry at the matched code position from whichever of these three lists
   * fits the locale.
   */
  public List[] pricesEn = null;
  public List[] pricesTc = null;
  public List[] pricesSc = null;
  public List[] namesByService = null;
  public List[] weightsByService = null;
  public List[] ratesByService = null;
  public List[] extrasByService = null;

  /**
   * Appended in step with serviceKeys and in the same order in which the per-service lists are
   * filled.
   */
  public final ArrayList serviceLabels = new ArrayList();
  /**
   * Service type strings such as "SPT_STD"; addOrderCard finds an item's service position by
   * matching its type against this list.
   */
  public final ArrayList serviceKeys = new ArrayList();

  /**
   * Set to 10 for SPT_STD and SPT_FRE and to 1 for the other services; every entry in
   * serviceOffsets is set to 0.
   */
  public int[] serviceFactors = null;
  public int[] serviceOffsets = null;

  /**
   * Fifteen fixed product ids added in onCreate; a product's position here is its index into
   * quantities, supplyNames, supplyDescriptions and supplyPrices in addOrderCard, which reads
   * positions 0 through 14.
   */
  public final ArrayList productIds = new ArrayList();
  /**
   * Raw per-language name and description arrays split from the "ordersupplies*" extras, where "#"
   * marks an empty entry.
   */
  public String[] supplyDeNames = null;
  public String[] supplyDcNames = null;
  public String[] supplyDsNames = null;

  public String[] supplyNeNames = null;
  public String[] supplyNcNames = null;
  public String[] supplyNsNames = null;

  /**
   * Locale-chosen descriptions, one per entry of supplyDeNames, with "#" turned into an empty
   * string.
   */
  public String[] supplyDescriptions = null;
  public String[] supplyNames = null;
  /**
   * Unit prices as text; addOrderCard parses them with Double.parseDouble whenever a priced group
   * is shown.
   */
  public String[] supplyPrices = null;

  /**
   * Sends a POST with JSON headers and no body to the given URL and returns the response body as
   * one string. Each call creates its own client and shuts it down afterwards, and an exception
   * from execute propagates to the caller.
   */
  public static String postJson(String url) throws IOException {
    HttpClient client = new DefaultHttpClient();
    client.getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.TRUE);
    HttpPost post = new HttpPost(url);
    post.setHeader("Content-Type", "application/json");
    post.setHeader("charset", "utf-8");
    post.setHeader("Accept", "application/json");
    post.setHeader("Accept-Language", "en-US,en;q=0.8");
    post.setHeader("Content-Type", "application/json;charset=UTF-8");
    post.setHeader("User-Agent", SyncHelper.buildUserAgent());
    try {
      HttpResponse response = client.execute(post);
      // InputStreamReader is built without a charset, so the body is decoded with the platform
      // default charset.
      BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
      String result = "";
      try {
        while (true) {
          String line = reader.readLine();
          if (line == null) {
            break;
          }
          // readLine strips line terminators and nothing is re-added, so a body of "a\nb" is
          // returned as "ab".
          result = result + line;
        }
      } finally {
        reader.close();
      }
      return result;
    } finally {
      // Runs even when execute or reading throws, so connections are released on every path.
      client.getConnectionManager().shutdown();
    }
  }

  /**
   * Guava's HTML escaper replaces &, <, >, " and ' with entities, so values that are later parsed
   * by Html.fromHtml show as plain text; for example "A&B" becomes "A&amp;B".
   */
  public static String escapeHtml(String text) {
    return HtmlEscapers.htmlEscaper().escape(text);
  }

  /**
   * Appends an empty full-width TableLayout whose height comes only from its one-pixel padding,
   * giving a thin white separator line.
   */
  public final void addDivider(TableLayout layout) {
    TableLayout divider = new TableLayout(this);
    divider.setPadding(1, 1, 1, 1);
    divider.setBackground(ContextCompat.getDrawable(this, R.color.white));
    layout.addView(divider, new TableLayout.LayoutParams(-1, -2));
  }

  /**
   * Builds one card from an order record. detail is split into sections by "@@@@@" and into fields
   * by "@@!!!": section 0 holds the pickup data (field 5 is the date, field 6 the session code),
   * and each later section holds either seven-field service items or three-field supply lines.
   * Supply orders get quantity, price and total rows, while other orders get an action button if
   * their pickup is still in the future.
   */
  public final void addOrderCard(String orderNo, String statusCode, String orderTime, String detail) {
    ArrayList ids = productIds;
    TableLayout container = detailLayout;
    TableLayout header = new TableLayout(this);
    header.setPadding(0, 0, 0, 0);
    header.setBackground(ContextCompat.getDrawable(this, R.color.white));
    // The header is added before the body, so the title button always sits directly above the
    // collapsed details it belongs to.
    container.addView(header, new TableLayout.LayoutParams(-1, -2));
    String statusText;
    // A status code other than C, N or T leaves statusText empty, and the title then ends with
    // "()".
    switch (statusCode) {
      case "C":
        statusText = getString(2131953200);
        break;
      case "N":
        statusText = getString(2131953201);
        break;
      case "T":
        statusText = getString(2131953199);
        break;
      default:
        statusText = "";
        break;
    }

    // Order number and time come from outside data and are escaped before being embedded in the
    // bold markup; the status text comes from resources and is not escaped.
    String title = "<b>" + getString(2131953186) + ": " + escapeHtml(orderNo) + "<br />" + getString(2131953169) + " "
        + escapeHtml(orderTime) + "<br />(" + statusText + ")</b>";
    // Captured once so every id in this card uses the same suffix, even though rowIndex changes at
    // the end of the method.
    int index = rowIndex;
    TableRow titleRow = new TableRow(this);
    titleRow.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    Button titleButton = new Button(this);
    titleButton.setText(Html.fromHtml(title));
    titleButton.setBackground(ContextCompat.getDrawable(this, R.drawable.main_menu_btn));
    titleButton.setTextColor(-16777216);
    titleButton.setMinHeight(30);
    titleButton.setMinWidth(30);
    titleButton.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    // Title and body share the index, so for index 5 the button is 200000005 and the body is
    // 100000005, and either id can be derived from the other by swapping the base.
    titleButton.setId(buttonIdBase + index);
    titleButton.setGravity(8388611);
    titleButton.setOnClickListener(new ServiceGridClickListener(this));
    titleRow.addView(titleButton);
    header.addView(titleRow, new TableLayout.LayoutParams(-1, -2));
    TableLayout body = new TableLayout(this);
    body.setPadding(3, 3, 3, 3);
    body.setId(layoutIdBase + index);
    body.setBackground(ContextCompat.getDrawable(this, R.color.darkgreen));
    // Added to detailLayout, which container also refers to, so the body follows the header in the
    // same list.
    detailLayout.addView(body, new TableLayout.LayoutParams(-1, -2));
    TableLayout content = new TableLayout(this);
    content.setPadding(10, 5, 10, 5);
    content.setBackgroundColor(-1);
    body.addView(content, new TableLayout.LayoutParams(-1, -2));
    TableLayout actions = new TableLayout(this);
    actions.setPadding(10, 5, 10, 5);
    actions.setBackgroundColor(-1);
    body.addView(actions, new TableLayout.LayoutParams(-1, -2));
    // Writes the raw detail string to standard output for every card.
    System.out.println("detail: " + detail);
    // The first section holds the pickup data, the following ones the items
    String[] sections = detail.split("@@@@@");
    // At least seven fields are needed here; a shorter pickup section throws
    // ArrayIndexOutOfBoundsException when fields 4 to 6 are read.
    String[] pickupFields = sections[0].split("@@!!!");
    String pickupRef = pickupFields[4];
    String rawDate = pickupFields[5];
    String sessionCode = pickupFields[6];
    String dateText = "";
    // An eight-character value in the form ddMMyyyy is rewritten as dd-MM-yyyy to match the parse
    // pattern below; any other length leaves dateText empty, so that parse later fails.
    if (rawDate.length() == 8) {
      dateText = rawDate.substring(0, 2) + "-" + rawDate.substring(2, 4) + "-" + rawDate.substring(4);
    }

    // Created with the default locale; only non-supply orders use it, to build the pickup time.
    DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    String sessionText;
    String pickupDateTime;
    // Each known session gets a fixed time of day appended to the date; an unknown code leaves
    // pickupDateTime empty, so the later parse throws and the action button is not shown.
    switch (sessionCode) {
      case "A":
        sessionText = getString(2131953094);
        pickupDateTime = dateText + " 12:30:00";
        break;
      case "N":
        sessionText = getString(2131953096);
        pickupDateTime = dateText + " 19:00:00";
        break;
      case "P":
        sessionText = getString(2131953095);
        pickupDateTime = dateText + " 18:00:00";
        break;
      default:
        sessionText = "";
        pickupDateTime = "";
        break;
    }

    // Set when any later section has a field count that is a multiple of 3; for example 6 fields
    // sets it and 7 do not. A 21-field section would also set it, even though the loop below reads
    // such a section as items.
    int hasSupplies = 0;
    for (int i = 1; i < sections.length; i++) {
      if (sections[i].split("@@!!!").length % 3 == 0) {
        hasSupplies = 1;
      }
    }

    String headingText = getString(2131953046);
    TableRow headingRow = new TableRow(this);
    headingRow.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    TextView headingView = new TextView(this);
    headingView.setText(Html.fromHtml("<b><u>" + headingText + "</u></b>"));
    headingView.setTextColor(-16777216);
    headingView.setMinHeight(30);
    headingRow.addView(headingView);
    content.addView(headingRow, new TableLayout.LayoutParams(-1, -2));
    // The supply flag only chooses which pair of labels is shown for the same date and session
    // values.
    if (hasSupplies == 0) {
      addInfoRow(content, getString(2131953044), dateText);
      addInfoRow(content, getString(2131953093), sessionText);
    } else {
      addInfoRow(content, getString(2131953045), dateText);
      addInfoRow(content, getString(2131953097), sessionText);
    }

    addDivider(content);
    // Sized to productIds and filled by position; products missing from the order stay at 0 and
    // are hidden by the checks further down.
    int[] quantities = new int[ids.size()];
    int isSupplyOrder = 0;
    int itemNo = 1;
    // itemNo advances once per section, including supply sections, so item headings count sections
    // rather than items.
    for (int section = 1; section < sections.length; section++) {
      String[] parts = sections[section].split("@@!!!");
      int pos = 0;
      while (pos < parts.length) {
        // The record kind is decided by the whole section's field count, not per record, and the
        // multiple-of-7 test comes first; 14 fields are read as two items, and field pos+0 of each
        // record is skipped.
        if (parts.length % 7 == 0) {
          String serviceType = parts[pos + 1];
          String code = parts[pos + 2];
          String weight = parts[pos + 3];
          String pieces = parts[pos + 4];
          String extraWeight = parts[pos + 5];
          String extraPieces = parts[pos + 6];
          String serviceName;
          switch (serviceType) {
            case "SPT_FRE":
              serviceName = getString(2131953090);
              break;
            case "SPT_STD":
              serviceName = getString(2131953087);
              break;
            case "SPT_ECPOST":
              serviceName = getString(2131953089);
              break;
            case "SPT_ECON":
              serviceName = getString(2131953088);
              break;
            case "LCP_STD":
              serviceName = getString(2131953091);
              break;
            default:
              serviceName = "";
              break;
          }

          // An unknown service type falls back to position 0, the first loaded service; if no
          // service extra was loaded, codesByService is empty and indexing it throws.
          int serviceIndex = -1;
          for (int k = 0; k < serviceKeys.size(); k++) {
            if (serviceType.equals(serviceKeys.get(k).toString())) {
              serviceIndex = k;
              break;
            }
          }
          if (serviceIndex == -1) {
            serviceIndex = 0;
          }

          // An unknown code falls back to the first code of that service, so a label is always
          // shown even when the code does not match.
          int codeIndex = -1;
          for (int k = 0; k < codesByService[serviceIndex].size(); k++) {
            if (codesByService[serviceIndex].get(k).toString().equals(code)) {
              codeIndex = k;
              break;
            }
          }
          if (codeIndex == -1) {
            codeIndex = 0;
          }

          String codeLabel = SyncHelper.isTraditionalChineseLocale(this)
              ? pricesTc[serviceIndex].get(codeIndex).toString()
              : SyncHelper.isSimplifiedChineseLocale(this)
                  ? pricesSc[serviceIndex].get(codeIndex).toString()
                  : pricesEn[serviceIndex].get(codeIndex).toString();
          addSectionHeader(content, getString(2131953081) + " - " + itemNo);
          addInfoRow(content, getString(2131953085), serviceName);
          addInfoRow(content, getString(2131953047), codeLabel);
          // Compared as text, so only the exact string "0" hides the row; a value such as "0.0"
          // still shows it.
          if (!weight.equals("0")) {
            addInfoRow(content, getString(2131953048),
                new StringBuilder().append(weight).append(" ").append(getString(R.string.scheduledpickup_accountpiece)).append(", ")
                    .append(pieces).append(" ").append(getString(2131953057)).toString());
          }

          if (!extraWeight.equals("0")) {
            addInfoRow(content, getString(2131953080),
                new StringBuilder().append(extraWeight).append(" ").append(getString(R.string.scheduledpickup_accountpiece)).append(", ")
                    .append(extraPieces).append(" ").append(getString(2131953057)).toString());
          }

          // A divider follows every item section except the last, so the card does not end in a
          // separator.
          if (section < sections.length - 1) {
            addDivider(content);
          }
          pos += 7;
          continue;
        }

        // A section whose field count is neither a multiple of 7 nor of 3 is skipped completely.
        if (parts.length % 3 != 0) {
          break;
        }
        // Field pos+0 is ignored; an id not in productIds is dropped, and a quantity that is not
        // an integer makes parseInt throw.
        String productId = parts[pos + 1];
        String quantity = parts[pos + 2];
        int productIndex = -1;
        for (int k = 0; k < ids.size(); k++) {
          if (productId.equals(ids.get(k).toString())) {
            productIndex = k;
            break;
          }
        }
        // A repeated product id overwrites the earlier quantity instead of adding to it.
        if (productIndex != -1) {
          quantities[productIndex] = Integer.parseInt(quantity);
        }
        pos += 3;
        isSupplyOrder = 1;
      }
      itemNo++;
    }

    // Supply lines are grouped by fixed product positions: 0–1 and 2–5 show counts only, 8 and 14
    // show one item each, and 6–7, 9–12 and 13 show prices and a subtotal.
    if (isSupplyOrder != 0) {
      if (quantities[0] > 0 || quantities[1] > 0) {
        addSectionHeader(content, getString(2131953189));
        if (quantities[0] > 0) {
          // "x " + quantity is the count column; the price column is empty for unpriced groups.
          addPriceRow(content, escapeHtml(supplyNames[0]), "x " + quantities[0], "");
        }

        if (quantities[1] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[1]), "x " + quantities[1], "");
        }

        addDivider(content);
      }

      if (quantities[2] > 0 || quantities[3] > 0 || quantities[4] > 0 || quantities[5] > 0) {
        addSectionHeader(content, getString(2131953161));
        if (quantities[2] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[2]), "x " + quantities[2], "");
        }

        if (quantities[3] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[3]), "x " + quantities[3], "");
        }

        if (quantities[4] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[4]), "x " + quantities[4], "");
        }

        if (quantities[5] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[5]) + "<br />" + escapeHtml(supplyDescriptions[5]),
              "x " + quantities[5], "");
        }

        addDivider(content);
      }

      if (quantities[8] > 0) {
        addSectionHeader(content, getString(2131953192));
        addPriceRow(content, escapeHtml(supplyNames[8]) + "<br />" + escapeHtml(supplyDescriptions[8]),
            "x " + quantities[8], "");
        addDivider(content);
      }

      if (quantities[14] > 0) {
        addSectionHeader(content, getString(2131953162));
        addPriceRow(content, escapeHtml(supplyNames[14]) + "<br />" + escapeHtml(supplyDescriptions[14]),
            "x " + quantities[14], "");
        addDivider(content);
      }

      if (quantities[6] > 0 || quantities[7] > 0) {
        addSectionHeader(content, getString(2131953192));
        if (quantities[6] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[6]) + "<br />" + escapeHtml(supplyDescriptions[6]),
              "x " + quantities[6], getString(2131953170).replaceAll("xxxx",
                  "" + quantities[6] * Double.parseDouble(escapeHtml(supplyPrices[6]))));
        }

        if (quantities[7] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[7]) + "<br />" + escapeHtml(supplyDescriptions[7]),
              "x " + quantities[7], getString(2131953170).replaceAll("xxxx",
                  "" + quantities[7] * Double.parseDouble(escapeHtml(supplyPrices[7]))));
        }

        addSpacerRow(content);
        // The subtotal is recomputed from both prices even when only one row was shown; a zero
        // quantity adds 0.0 but its price must still parse.
        double subtotal = 0.0D;
        for (int i = 6; i <= 7; i++) {
          double count = quantities[i];
          subtotal += Double.parseDouble(supplyPrices[i]) * count;
        }

        addTotalRow(content, getString(2131953202) + getString(2131953170).replaceAll("xxxx", "" + subtotal));
        addDivider(content);
      }

      if (quantities[9] > 0 || quantities[10] > 0 || quantities[11] > 0 || quantities[12] > 0) {
        addSectionHeader(content, getString(2131953177));
        if (quantities[9] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[9]) + "<br />" + escapeHtml(supplyDescriptions[9]),
              "x " + quantities[9], getString(2131953170).replaceAll("xxxx",
                  "" + quantities[9] * Double.parseDouble(supplyPrices[9])));
        }

        if (quantities[10] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[10]) + "<br />" + escapeHtml(supplyDescriptions[10]),
              "x " + quantities[10], getString(2131953170).replaceAll("xxxx",
                  "" + quantities[10] * Double.parseDouble(supplyPrices[10])));
        }

        if (quantities[11] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[11]) + "<br />" + escapeHtml(supplyDescriptions[11]),
              "x " + quantities[11], getString(2131953170).replaceAll("xxxx",
                  "" + quantities[11] * Double.parseDouble(supplyPrices[11])));
        }

        if (quantities[12] > 0) {
          addPriceRow(content, escapeHtml(supplyNames[12]) + "<br />" + escapeHtml(supplyDescriptions[12]),
              "x " + quantities[12], getString(2131953170).replaceAll("xxxx",
                  "" + quantities[12] * Double.parseDouble(supplyPrices[12])));
        }

        addSpacerRow(content);
        double subtotal = 0.0D;
        for (int i = 9; i <= 12; i++) {
          double count = quantities[i];
          subtotal = Double.parseDouble(supplyPrices[i]) * count + subtotal;
        }

        addTotalRow(content, getString(2131953202) + getString(2131953170).replaceAll("xxxx", "" + subtotal));
        addDivider(content);
      }

      // total starts at 0.0 on both paths; the position-13 block shows its own subtotal without
      // changing total.
      double total;
      if (quantities[13] > 0) {
        addSectionHeader(content, getString(2131953173));
        String name = escapeHtml(supplyNames[13]) + "<br />" + escapeHtml(supplyDescriptions[13]);
        String count = "x " + quantities[13];
        String priceFormat = getString(2131953170);
        double quantity = quantities[13];
        addPriceRow(content, name, count, priceFormat.replaceAll("xxxx", "" + Double.parseDouble(supplyPrices[13]) * quantity));
        addSpacerRow(content);
        double subtotal = Double.parseDouble(supplyPrices[13]) * quantity;
        total = 0.0D;
        addTotalRow(content, getString(2131953202) + getString(2131953170).replaceAll("xxxx", "" + (subtotal + 0.0D)));
        addDivider(content);
      } else {
        total = 0.0D;
      }

      // The grand total sums positions 6 through 13, position 8 included, so supplyPrices needs at
      // least 14 entries and each of them must parse as a double.
      if (quantities[6] > 0 || quantities[7] > 0 || quantities[9] > 0 || quantities[10] > 0 || quantities[11] > 0
          || quantities[12] > 0 || quantities[13] > 0) {
        for (int i = 6; i <= 13; i++) {
          double count = quantities[i];
          total = Double.parseDouble(supplyPrices[i]) * count + total;
        }

        addTotalRow(content, getString(2131953203) + getString(2131953170).replaceAll("xxxx", "" + total));
      }
    }

    if (isSupplyOrder == 0) {
      // Both calendars start at the current time; if the parse fails, pickupTime keeps a moment
      // taken slightly earlier than now, so compareTo is not positive and the button is not added.
      Calendar pickupTime = Calendar.getInstance();
      Calendar now = Calendar.getInstance();

      try {
        Date date = format.parse(pickupDateTime);
        Date current = new Date();
        pickupTime.setTime(date);
        now.setTime(current);
      } catch (Exception e) {
        System.out.println("CalException: " + e);
      }

      // Pending pickups still in the future get an action button
      if (!statusCode.equals("N") && pickupTime.compareTo(now) > 0) {
        String actionText = getString(2131953100);
        TextView spacer = new TextView(this);
        spacer.setMinHeight(10);
        actions.addView(spacer);
        TableRow actionRow = new TableRow(this);
        actionRow.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
        TextView leftPad = new TextView(this);
        leftPad.setText(Html.fromHtml(""));
        leftPad.setTextColor(-16777216);
        leftPad.setMinHeight(30);
        // The side cells weigh 0.3 and the button 0.4, which centres the button in the row.
        leftPad.setLayoutParams(new TableRow.LayoutParams(-1, -2, 0.3F));
        actionRow.addView(leftPad);
        Button actionButton = new Button(this);
        actionButton.setText(Html.fromHtml(actionText));
        actionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.find_address_btn));
        actionButton.setTextColor(getColor(2131099787));
        actionButton.setMinHeight(30);
        actionButton.setMinWidth(40);
        actionButton.setLayoutParams(new TableRow.LayoutParams(-1, -2, 0.4F));
        // Uses the same index as the title and body, so the button's card can be found from its
        // id.
        actionButton.setId(pickButtonIdBase + index);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setClickable(true);
        actionButton.setOnClickListener(new ActionClickListener2(this, 9));
        actionRow.addView(actionButton);
        TextView rightPad = new TextView(this);
        rightPad.setText(Html.fromHtml(""));
        rightPad.setTextColor(-16777216);
        rightPad.setMinHeight(30);
        rightPad.setLayoutParams(new TableRow.LayoutParams(-1, -2, 0.3F));
        actionRow.addView(rightPad);
        actions.addView(actionRow, new TableLayout.LayoutParams(-1, -2));
      }
    }

    // Hidden fields carrying the account number and order number of this card
    String accountNo = getIntent().getExtras().getString("speedpostaccno");
    TableRow hiddenRow = new TableRow(this);
    hiddenRow.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    EditText accountField = new EditText(this);
    accountField.setId(hiddenAccIdBase + index);
    accountField.setText(accountNo);
    accountField.setVisibility(View.GONE);
    accountField.setLayoutParams(new TableRow.LayoutParams(-1, -2, 0.5F));
    EditText orderField = new EditText(this);
    orderField.setId(hiddenEditIdBase + index);
    orderField.setText(orderNo);
    orderField.setVisibility(View.GONE);
    orderField.setLayoutParams(new TableRow.LayoutParams(-1, -2, 0.5F));
    hiddenRow.addView(accountField);
    hiddenRow.addView(orderField);
    actions.addView(hiddenRow);
    // The body starts collapsed and only the title row is visible.
    body.setVisibility(View.GONE);
    // Incremented only after every id of this card has been assigned, so the next card gets a
    // fresh suffix.
    this.rowIndex++;
  }

  /**
   * After the default back handling, opens the account screen again, passes along the account
   * number and the form state, and finishes this activity.
   */
  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    Intent intent = new Intent();
    intent.setFlags(67108864);
    intent.setClass(this, PickupAccount1MethodActivity.class);
    intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
    // Hand the form state back to the account screen
    intent.putExtra("distListS",
        ExtrasUtil.getExtraSearch2(intent, "distListC",
        ExtrasUtil.getExtraSearch2(intent, "distListE",
        ExtrasUtil.getExtraSearch2(intent, "distCodeList",
        ExtrasUtil.getExtraSearch2(intent, "accounttype",
        ExtrasUtil.getExtraSearch2(intent, "districtcode",
        ExtrasUtil.getExtraSearch2(intent, "districtpos",
        ExtrasUtil.getExtraSearch2(intent, "districtvalue",
        ExtrasUtil.getExtraSearch2(intent, "streetvalue",
        ExtrasUtil.getExtraSearch2(intent, "estatevalue",
        ExtrasUtil.getExtraSearch2(intent, "buildingvalue",
        ExtrasUtil.getExtraSearch2(intent, "blockvalue",
        ExtrasUtil.getExtraSearch2(intent, "floorvalue",
        ExtrasUtil.getExtraSearch2(intent, "flatvalue",
        ExtrasUtil.getExtraSearch2(intent, "emailvalue",
        ExtrasUtil.getExtraSearch2(intent, "persontypepos",
        ExtrasUtil.getExtraSearch2(intent, "persontypevalue",
        ExtrasUtil.getExtraSearch2(intent, "personvalue",
        ExtrasUtil.getExtraSearch2(intent, "phonevalue",
        ExtrasUtil.getExtraSearch2(intent, "companynamevalue",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesservtype",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesns",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesnc",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesne",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesds",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesdc",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesde",
        ExtrasUtil.getExtraSearch2(intent, "ordersuppliesup",
        ExtrasUtil.getExtraSearch2(intent, "ordersupplieslink",
        ExtrasUtil.getExtraSearch2(intent, "prodIdList",
        ExtrasUtil.getExtraSearch2(intent, "n_cutoff",
        ExtrasUtil.getExtraSearch2(intent, "n_end",
        ExtrasUtil.getExtraSearch2(intent, "n_start",
        ExtrasUtil.getExtraSearch2(intent, "p_cutoff",
        ExtrasUtil.getExtraSearch2(intent, "p_end",
        ExtrasUtil.getExtraSearch2(intent, "p_start",
        ExtrasUtil.getExtraSearch2(intent, "a_cutoff",
        ExtrasUtil.getExtraSearch2(intent, "a_end",
        ExtrasUtil.getExtraSearch2(intent, "a_start",
        ExtrasUtil.getExtraSearch2(intent, "n_sess_msg_en",
        ExtrasUtil.getExtraSearch2(intent, "n_sess_msg_cn",
        ExtrasUtil.getExtraSearch2(intent, "n_sess_msg_zh",
        ExtrasUtil.getExtraSearch2(intent, "p_sess_msg_en",
        ExtrasUtil.getExtraSearch2(intent, "p_sess_msg_cn",
        ExtrasUtil.getExtraSearch2(intent, "p_sess_msg_zh",
        ExtrasUtil.getExtraSearch2(intent, "a_sess_msg_en",
        ExtrasUtil.getExtraSearch2(intent, "a_sess_msg_cn",
        ExtrasUtil.getExtraSearch2(intent, "a_sess_msg_zh",
        ExtrasUtil.getExtraSearch2(intent, "arrLCP_STD",
        ExtrasUtil.getExtraSearch2(intent, "arrSPT_STD",
        ExtrasUtil.getExtraSearch2(intent, "arrSPT_ECON",
        ExtrasUtil.getExtraSearch2(intent, "arrSPT_ECPOST",
        ExtrasUtil.getExtraSearch2(intent, "arrSPT_FRE",
        ExtrasUtil.getExtraSearch2(intent, "pickupinfo2",
        ExtrasUtil.getExtraSearch2(intent, "pickupinfo1",
        ExtrasUtil.getExtraSearch2(intent, "availsessstr",
        ExtrasUtil.getExtraSearch2(intent, "phone", getIntent().getExtras().getString("phone"), this, "availsessstr"), this,
        "pickupinfo1"), this, "pickupinfo2"), this, "arrSPT_FRE"), this, "arrSPT_ECPOST"), this, "arrSPT_ECON"),
        this, "arrSPT_STD"), this, "arrLCP_STD"), this, "a_sess_msg_zh"), this, "a_sess_msg_cn"), this,
        "a_sess_msg_en"), this, "p_sess_msg_zh"), this, "p_sess_msg_cn"), this, "p_sess_msg_en"), this,
        "n_sess_msg_zh"), this, "n_sess_msg_cn"), this, "n_sess_msg_en"), this, "a_start"), this, "a_end"),
        this, "a_cutoff"), this, "p_start"), this, "p_end"), this, "p_cutoff"), this, "n_start"), this, "n_end"),
        this, "n_cutoff"), this, "prodIdList"), this, "ordersupplieslink"), this, "ordersuppliesup"), this,
        "ordersuppliesde"), this, "ordersuppliesdc"), this, "ordersuppliesds"), this, "ordersuppliesne"), this,
        "ordersuppliesnc"), this, "ordersuppliesns"), this, "ordersuppliesservtype"), this, "companynamevalue"),
        this, "phonevalue"), this, "personvalue"), this, "persontypevalue"), this, "persontypepos"), this,
        "emailvalue"), this, "flatvalue"), this, "floorvalue"), this, "blockvalue"), this, "buildingvalue"),
        this, "estatevalue"), this, "streetvalue"), this, "districtvalue"), this, "districtpos"), this,
        "districtcode"), this, "accounttype"), this, "distCodeList"), this, "distListE"), this, "distListC"),
        this, "distListS"));
    // finish follows startActivity so this screen is removed from the back stack.
    startActivity(intent);
    finish();
  }

  /**
   * Only the view with this one id reacts; any other id builds an intent that is never started.
   */
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.setFlags(67108864);
    if (view.getId() == 2131362067) {
      intent.setClass(this, PickupAccount1MethodActivity.class);
      intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
      // Same nested pattern as onBackPressed, but starting from this activity's extras bundle;
      // each call takes the previous result as its first argument, and the final object's
      // "distListS" string becomes the extra.
      intent.putExtra("distListS",
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(
          ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(ExtrasUtil.forwardExtrasSearch2(getIntent()
          .getExtras(), "phone", intent, "phone", this), "availsessstr", intent, "availsessstr", this),
          "pickupinfo1", intent, "pickupinfo1", this), "pickupinfo2", intent, "pickupinfo2", this),
          "arrSPT_FRE", intent, "arrSPT_FRE", this), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", this),
          "arrSPT_ECON", intent, "arrSPT_ECON", this), "arrSPT_STD", intent, "arrSPT_STD", this),
          "arrLCP_STD", intent, "arrLCP_STD", this), "a_sess_msg_zh", intent, "a_sess_msg_zh", this),
          "a_sess_msg_cn", intent, "a_sess_msg_cn", this), "a_sess_msg_en", intent, "a_sess_msg_en", this),
          "p_sess_msg_zh", intent, "p_sess_msg_zh", this), "p_sess_msg_cn", intent, "p_sess_msg_cn", this),
          "p_sess_msg_en", intent, "p_sess_msg_en", this), "n_sess_msg_zh", intent, "n_sess_msg_zh", this),
          "n_sess_msg_cn", intent, "n_sess_msg_cn", this), "n_sess_msg_en", intent, "n_sess_msg_en", this),
          "a_start", intent, "a_start", this), "a_end", intent, "a_end", this), "a_cutoff", intent,
          "a_cutoff", this), "p_start", intent, "p_start", this), "p_end", intent, "p_end", this), "p_cutoff",
          intent, "p_cutoff", this), "n_start", intent, "n_start", this), "n_end", intent, "n_end", this),
          "n_cutoff", intent, "n_cutoff", this), "prodIdList", intent, "prodIdList", this),
          "ordersupplieslink", intent, "ordersupplieslink", this), "ordersuppliesup", intent,
          "ordersuppliesup", this), "ordersuppliesde", intent, "ordersuppliesde", this), "ordersuppliesdc",
          intent, "ordersuppliesdc", this), "ordersuppliesds", intent, "ordersuppliesds", this),
          "ordersuppliesne", intent, "ordersuppliesne", this), "ordersuppliesnc", intent, "ordersuppliesnc",
          this), "ordersuppliesns", intent, "ordersuppliesns", this), "ordersuppliesservtype", intent,
          "ordersuppliesservtype", this), "companynamevalue", intent, "companynamevalue", this), "phonevalue",
          intent, "phonevalue", this), "personvalue", intent, "personvalue", this), "persontypevalue", intent,
          "persontypevalue", this), "persontypepos", intent, "persontypepos", this), "emailvalue", intent,
          "emailvalue", this), "flatvalue", intent, "flatvalue", this), "floorvalue", intent, "floorvalue",
          this), "blockvalue", intent, "blockvalue", this), "buildingvalue", intent, "buildingvalue", this),
          "estatevalue", intent, "estatevalue", this), "streetvalue", intent, "streetvalue", this),
          "districtvalue", intent, "districtvalue", this), "districtpos", intent, "districtpos", this),
          "districtcode", intent, "districtcode", this), "accounttype", intent, "accounttype", this),
          "distCodeList", intent, "distCodeList", this), "distListE", intent, "distListE", this), "distListC",
          intent, "distListC", this).getString("distListS"));
      startActivity(intent);
      finish();
    }
  }

  /**
   * Replaces the incoming locale with the one saved in onCreate and pushes it into the default
   * locale and the base resources, so strings keep resolving in that language after a
   * configuration change.
   */
  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    Objects.toString(configuration.locale);
    Locale current = this.locale;
    Objects.toString(configuration.locale);
    Objects.toString(current);
    configuration.locale = current;
    // Locale.setDefault throws NullPointerException for null, so locale must already have been set
    // by onCreate when this runs.
    Locale.setDefault(current);
    // A copy carrying the saved locale is applied first; the block below then applies the original
    // configuration object, which now holds the same locale.
    Configuration updated = new Configuration(configuration);
    updated.locale = current;
    getBaseContext().getResources().updateConfiguration(updated, getBaseContext().getResources().getDisplayMetrics());
    Locale saved = this.locale;
    if (saved != null) {
      configuration.locale = saved;
      Locale.setDefault(saved);
      getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    Objects.toString(configuration.locale);
    Objects.toString(this.locale);
  }

  /**
   * Builds every lookup structure before the cards, because addOrderCard reads productIds, the
   * supply arrays and the per-service lists. Each extra read here must be present, or the method
   * throws.
   */
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    // The layout must be inflated before any findViewById call below.
    inflateContent(2131558756);

    locale = getBaseContext().getResources().getConfiguration().locale;
    webView = (WebView) findViewById(2131363665);
    // The traditional Chinese test comes first, so it decides the language if both tests are true.
    if (SyncHelper.isTraditionalChineseLocale(this)) {
      languageCode = "tc";
    } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
      languageCode = "sc";
    } else {
      languageCode = "en";
    }

    // The order of these fifteen ids fixes positions 0 to 14, which addOrderCard's groups and
    // totals depend on.
    ArrayList ids = productIds;
    ids.add("5000000000001");
    ids.add("5000000000002");
    ids.add("5000000000003");
    ids.add("5000000000004");
    ids.add("5000000000005");
    ids.add("5000000000006");
    ids.add("4893170608192");
    ids.add("4893170608185");
    ids.add("5000000000009");
    ids.add("4893170103451");
    ids.add("4893170103468");
    ids.add("4893170103475");
    ids.add("4893170103482");
    ids.add("4893170607546");
    ids.add("5000000000010");
    // split drops trailing empty strings, and an empty extra becomes an array holding one empty
    // string.
    supplyPrices = getIntent().getExtras().getString("ordersuppliesup").split("@!@!;");
    supplyDeNames = getIntent().getExtras().getString("ordersuppliesde").split("@!@!;");
    supplyDcNames = getIntent().getExtras().getString("ordersuppliesdc").split("@!@!;");
    supplyDsNames = getIntent().getExtras().getString("ordersuppliesds").split("@!@!;");
    supplyNeNames = getIntent().getExtras().getString("ordersuppliesne").split("@!@!;");
    supplyNcNames = getIntent().getExtras().getString("ordersuppliesnc").split("@!@!;");
    supplyNsNames = getIntent().getExtras().getString("ordersuppliesns").split("@!@!;");

    // "#" marks an empty entry
    supplyDescriptions = new String[supplyDeNames.length];
    // The loop runs over supplyDeNames' length but also indexes the "dc" and "ds" arrays, so those
    // must be at least as long as the "de" array.
    for (int i = 0; i < supplyDescriptions.length; i++) {
      String text = "";
      if (SyncHelper.isTraditionalChineseLocale(this)) {
        if (!supplyDcNames[i].equals("#")) {
          text = supplyDcNames[i];
        }
      } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
        if (!supplyDsNames[i].equals("#")) {
          text = supplyDsNames[i];
        }
      } else if (!supplyDeNames[i].equals("#")) {
        text = supplyDeNames[i];
      }

      supplyDescriptions[i] = text;
    }

    supplyNames = new String[supplyNeNames.length];
    // Same locale choice as for descriptions, sized by the "ne" array while also reading the "nc"
    // and "ns" arrays.
    for (int i = 0; i < supplyNames.length; i++) {
      String text;
      if (SyncHelper.isTraditionalChineseLocale(this)) {
        if (!supplyNcNames[i].equals("#")) {
          text = supplyNcNames[i];
        } else {
          text = "";
        }
      } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
        if (!supplyNsNames[i].equals("#")) {
          text = supplyNsNames[i];
        } else {
          text = "";
        }
      } else if (!supplyNeNames[i].equals("#")) {
        text = supplyNeNames[i];
      } else {
        text = "";
      }

      supplyNames[i] = text;
    }

    String std = getIntent().getExtras().getString("arrSPT_STD");
    String econ = getIntent().getExtras().getString("arrSPT_ECON");
    String ecpost = getIntent().getExtras().getString("arrSPT_ECPOST");
    String fre = getIntent().getExtras().getString("arrSPT_FRE");
    String lcp = getIntent().getExtras().getString("arrLCP_STD");
    // The raw strings are kept for the emptiness checks below, because splitting "" still yields
    // one element.
    String[] stdParts = std.split("@!@!;");
    String[] econParts = econ.split("@!@!;");
    String[] ecpostParts = ecpost.split("@!@!;");
    String[] freParts = fre.split("@!@!;");
    String[] lcpParts = lcp.split("@!@!;");
    if (!std.equals("")) {
      serviceCount++;
    }

    if (!econ.equals("")) {
      serviceCount++;
    }

    if (!ecpost.equals("")) {
      serviceCount++;
    }

    if (!fre.equals("")) {
      serviceCount++;
    }

    if (!lcp.equals("")) {
      serviceCount++;
    }

    // Positions are assigned in the fixed order STD, ECON, ECPOST, FRE, LCP, skipping absent
    // services; if only ECON and FRE are present, ECON gets 0 and FRE gets 1.
    int count = serviceCount;
    serviceFactors = new int[count];
    serviceOffsets = new int[count];
    codesByService = new List[count];
    pricesEn = new List[count];
    pricesTc = new List[count];
    pricesSc = new List[count];
    namesByService = new List[count];
    weightsByService = new List[count];
    ratesByService = new List[count];
    extrasByService = new List[count];

    for (int i = 0; i < serviceCount; i++) {
      namesByService[i] = new ArrayList();
      codesByService[i] = new ArrayList();
      pricesEn[i] = new ArrayList();
      pricesTc[i] = new ArrayList();
      pricesSc[i] = new ArrayList();
      weightsByService[i] = new ArrayList();
      ratesByService[i] = new ArrayList();
      extrasByService[i] = new ArrayList();
    }

    // Each service list is a flat sequence of 8-field records
    int serviceIndex;
    if (!std.equals("")) {
      System.out.println("STD length: " + stdParts.length);
      // Records have eight fields (name, code, three language labels, weight, rate, extra); a part
      // count that is not a multiple of 8 throws on the final partial record.
      for (int i = 0; i < stdParts.length; i += 8) {
        namesByService[0].add(stdParts[i]);
        codesByService[0].add(stdParts[i + 1]);
        pricesEn[0].add(stdParts[i + 2]);
        pricesTc[0].add(stdParts[i + 3]);
        pricesSc[0].add(stdParts[i + 4]);
        weightsByService[0].add(stdParts[i + 5]);
        ratesByService[0].add(stdParts[i + 6]);
        extrasByService[0].add(stdParts[i + 7]);
      }

      // When present, SPT_STD always takes position 0.
      serviceFactors[0] = 10;
      serviceOffsets[0] = 0;
      serviceKeys.add("SPT_STD");
      serviceLabels.add(getString(2131953087));
      // serviceIndex holds the next free position from here on.
      serviceIndex = 1;
    } else {
      serviceIndex = 0;
    }

    if (!econ.equals("")) {
      for (int i = 0; i < econParts.length; i += 8) {
        namesByService[serviceIndex].add(econParts[i]);
        codesByService[serviceIndex].add(econParts[i + 1]);
        pricesEn[serviceIndex].add(econParts[i + 2]);
        pricesTc[serviceIndex].add(econParts[i + 3]);
        pricesSc[serviceIndex].add(econParts[i + 4]);
        weightsByService[serviceIndex].add(econParts[i + 5]);
        ratesByService[serviceIndex].add(econParts[i + 6]);
        extrasByService[serviceIndex].add(econParts[i + 7]);
      }

      serviceFactors[serviceIndex] = 1;
      serviceOffsets[serviceIndex] = 0;
      // Incremented before the key is added, but serviceKeys.add appends, so key and data still
      // line up at the same position.
      serviceIndex++;
      serviceKeys.add("SPT_ECON");
      serviceLabels.add(getString(2131953088));
    }

    if (!ecpost.equals("")) {
      for (int i = 0; i < ecpostParts.length; i += 8) {
        namesByService[serviceIndex].add(ecpostParts[i]);
        codesByService[serviceIndex].add(ecpostParts[i + 1]);
        pricesEn[serviceIndex].add(ecpostParts[i + 2]);
        pricesTc[serviceIndex].add(ecpostParts[i + 3]);
        pricesSc[serviceIndex].add(ecpostParts[i + 4]);
        weightsByService[serviceIndex].add(ecpostParts[i + 5]);
        ratesByService[serviceIndex].add(ecpostParts[i + 6]);
        extrasByService[serviceIndex].add(ecpostParts[i + 7]);
      }

      serviceFactors[serviceIndex] = 1;
      serviceOffsets[serviceIndex] = 0;
      serviceIndex++;
      serviceKeys.add("SPT_ECPOST");
      serviceLabels.add(getString(2131953089));
    }

    if (!fre.equals("")) {
      for (int i = 0; i < freParts.length; i += 8) {
        namesByService[serviceIndex].add(freParts[i]);
        codesByService[serviceIndex].add(freParts[i + 1]);
        pricesEn[serviceIndex].add(freParts[i + 2]);
        pricesTc[serviceIndex].add(freParts[i + 3]);
        pricesSc[serviceIndex].add(freParts[i + 4]);
        weightsByService[serviceIndex].add(freParts[i + 5]);
        ratesByService[serviceIndex].add(freParts[i + 6]);
        extrasByService[serviceIndex].add(freParts[i + 7]);
      }

      serviceFactors[serviceIndex] = 10;
      serviceOffsets[serviceIndex] = 0;
      serviceIndex++;
      serviceKeys.add("SPT_FRE");
      serviceLabels.add(getString(2131953090));
    }

    if (!lcp.equals("")) {
      for (int i = 0; i < lcpParts.length; i += 8) {
        namesByService[serviceIndex].add(lcpParts[i]);
        codesByService[serviceIndex].add(lcpParts[i + 1]);
        pricesEn[serviceIndex].add(lcpParts[i + 2]);
        pricesTc[serviceIndex].add(lcpParts[i + 3]);
        pricesSc[serviceIndex].add(lcpParts[i + 4]);
        weightsByService[serviceIndex].add(lcpParts[i + 5]);
        ratesByService[serviceIndex].add(lcpParts[i + 6]);
        extrasByService[serviceIndex].add(lcpParts[i + 7]);
      }

      // LCP_STD is filled last, so serviceIndex is not advanced afterwards.
      serviceFactors[serviceIndex] = 1;
      serviceOffsets[serviceIndex] = 0;
      serviceKeys.add("LCP_STD");
      serviceLabels.add(getString(2131953091));
    }

    String orderDetail = getIntent().getExtras().getString("orderdetail");
    ((TextView) findViewById(2131363302))
        .setText(getString(2131953215) + ": " + getIntent().getExtras().getString("speedpostaccno"));
    // Must be assigned before the loop, because addOrderCard adds every card to this layout.
    detailLayout = (TableLayout) findViewById(2131363637);
    // Each order is a four-field record of status, order number, time and detail; the call
    // reorders them to match addOrderCard's parameters, and a trailing partial record throws.
    String[] orders = orderDetail.split("@!@!;");

    for (int i = 0; i < orders.length; i += 4) {
      String status = orders[i];
      addOrderCard(orders[i + 1], status, orders[i + 2], orders[i + 3]);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every resume, not only the first, so no field keeps focus or an open keyboard when
    // the screen returns.
    AppHelper.hideKeyboardClearFocus(this);
  }

  /**
   * Wraps text in bold markup without escaping it, so callers must pass text that is already
   * escaped or that comes from resources.
   */
  public final void addSectionHeader(TableLayout layout, String text) {
    TableRow row = new TableRow(this);
    row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    TextView view = new TextView(this);
    view.setText(Html.fromHtml("<b>" + text + "</b>"));
    view.setTextColor(getResources().getColor(2131099788));
    view.setTextSize(16.0F);
    view.setMinHeight(30);
    row.addView(view);
    layout.addView(row, new TableLayout.LayoutParams(-1, -2));
  }

  /**
   * Appends a row with a single space and a minimum height, used to separate price rows from their
   * subtotal.
   */
  public final void addSpacerRow(TableLayout layout) {
    TableRow row = new TableRow(this);
    row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    TextView view = new TextView(this);
    view.setText(" ");
    view.setTextColor(-16777216);
    view.setMinHeight(30);
    row.addView(view);
    layout.addView(row, new TableLayout.LayoutParams(-1, -2));
  }

  /**
   * Three cells with zero width and weights 0.3, 0.6 and 0.1, so the weights alone set the column
   * widths; both label and value are parsed as HTML.
   */
  public final void addInfoRow(TableLayout layout, String label, String value) {
    TableRow row = new TableRow(this);
    row.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    TextView labelView = new TextView(this);
    labelView.setText(Html.fromHtml(label));
    labelView.setMinHeight(30);
    labelView.setTextColor(getResources().getColor(2131099716));
    labelView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.3F));
    row.addView(labelView);
    TextView valueView = new TextView(this);
    valueView.setText(Html.fromHtml(value));
    valueView.setTextColor(-16777216);
    valueView.setMinHeight(30);
    valueView.setGravity(8388611);
    valueView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.6F));
    row.addView(valueView);
    TextView endView = new TextView(this);
    endView.setText(Html.fromHtml(""));
    endView.setTextColor(-16777216);
    endView.setMinHeight(30);
    endView.setGravity(8388613);
    endView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.1F));
    row.addView(endView);
    layout.addView(row, new TableLayout.LayoutParams(-1, -2));
  }

  /**
   * Cells are weighted 0.4, 0.2 and 0.4 with zero width; the second setTextColor call on the name
   * cell replaces the black set just before it.
   */
  public final void addPriceRow(TableLayout layout, String name, String count, String price) {
    TableRow row = new TableRow(this);
    row.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    TextView nameView = new TextView(this);
    nameView.setText(Html.fromHtml(name));
    nameView.setTextColor(-16777216);
    nameView.setMinHeight(30);
    nameView.setTextColor(getResources().getColor(2131099716));
    nameView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.4F));
    row.addView(nameView);
    TextView countView = new TextView(this);
    countView.setText(Html.fromHtml(count));
    countView.setTextColor(-16777216);
    countView.setMinHeight(30);
    countView.setGravity(8388611);
    countView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.2F));
    row.addView(countView);
    TextView priceView = new TextView(this);
    priceView.setText(Html.fromHtml(price));
    priceView.setTextColor(-16777216);
    priceView.setMinHeight(30);
    priceView.setGravity(8388613);
    priceView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.4F));
    row.addView(priceView);
    layout.addView(row, new TableLayout.LayoutParams(-1, -2));
  }

  /**
   * Appends one full-width cell aligned to the end side, used for subtotal and grand total lines
   * built by addOrderCard.
   */
  public final void addTotalRow(TableLayout layout, String text) {
    TableRow row = new TableRow(this);
    row.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    new TextView(this);
    TextView view = new TextView(this);
    view.setText(Html.fromHtml(text));
    view.setTextColor(-16777216);
    view.setMinHeight(30);
    view.setGravity(8388613);
    view.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
    row.addView(view);
    layout.addView(row, new TableLayout.LayoutParams(-1, -2));
  }
}
