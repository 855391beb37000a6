package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrivo.engine.sldDictionary;

import java.io.File;
import java.util.ArrayList;

/**
 * The wizard that fetches the base (request 1 of Start; RESULT_OK once the base is there).
 * Step 1 (first page): the option, 1 = the whole base, 2 = the main part and the parts chosen.
 * On the second page: step 2 the choice in words, step 3 the optional parts (sound, pictures),
 * step 4 the storage; then confirm (dialog 0), the download from the server with its progress,
 * the install. Dialogs: 2 the download failed (errorMessage), 3 no storage, 4 no room.
 */
public class LoadBase extends Activity {
    static LoadBase instance;
    int step = 1;
    View firstPage, secondPage;
    private View progressPage, partsPanel;
    Button nextButton;
    private RadioButton radio1, radio2;
    private CheckBox firstBox, secondBox;
    /** The parts chosen for option 2. */
    boolean firstChecked, secondChecked;
    /** Set while the boxes are changed by the wizard, not by the user. */
    boolean updatingChecks;
    /** {size in bytes, index in sldDictionary.FILES} of the optional parts (sound, pictures). */
    long[] firstSizes, secondSizes;
    private long mainSize;
    /** Bytes to fetch for the choice. */
    long totalSize;
    int selectedOption;
    TextView messageText;
    private TextView sizeText;
    String optionsText = "";
    String errorMessage;
    private StreamingBase streaming;
    private final ArrayList<Integer> skipped = new ArrayList<Integer>();

    @Override
    protected void onCreate(android.os.Bundle state) {
        super.onCreate(state);
        instance = this;
        setContentView(R.layout.loadbase);
        firstPage = findViewById(R.id.loadbase_first_page);
        secondPage = findViewById(R.id.loadbase_second_page);
        progressPage = findViewById(R.id.loadbase_progress_page);
        partsPanel = findViewById(R.id.loadbase_parts);
        messageText = (TextView) findViewById(R.id.loadbase_message);
        sizeText = (TextView) findViewById(R.id.loadbase_size);
        radio1 = (RadioButton) findViewById(R.id.loadbase_radio1);
        radio2 = (RadioButton) findViewById(R.id.loadbase_radio2);
        nextButton = (Button) findViewById(R.id.loadbase_start);
        firstBox = (CheckBox) findViewById(R.id.loadbase_first);
        secondBox = (CheckBox) findViewById(R.id.loadbase_second);
        radio1.setOnCheckedChangeListener(new LoadBaseRadio1Listener(this));
        radio2.setOnCheckedChangeListener(new LoadBaseRadio2Listener(this));
        firstBox.setOnCheckedChangeListener(new LoadBaseFirstToggleListener(this));
        secondBox.setOnCheckedChangeListener(new LoadBaseSecondToggleListener(this));
        nextButton.setOnClickListener(new LoadBaseStartListener(this));
        findViewById(R.id.loadbase_quit).setOnClickListener(new LoadBaseUpdateListener(this));
        findViewById(R.id.loadbase_back).setOnClickListener(new LoadBaseActionClickListener(this));
        findViewById(R.id.loadbase_next).setOnClickListener(new LoadBaseStorageClickListener(this));
        findViewById(R.id.loadbase_list).setOnClickListener(new LoadBaseShowListListener(this));
        int[] sizes = getResources().getIntArray(R.array.loadbase_sizes);
        mainSize = sizes[0];
        firstSizes = new long[] {sizes[1], 1};
        secondSizes = new long[] {sizes[2], 2};
        totalSize = mainSize;
        showStartPage();
        Mobile.warn(this);
    }

    @Override
    protected void onDestroy() {
        if (streaming != null) streaming.cancelled = true;
        super.onDestroy();
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(this, bytes);
    }

    final void showStartPage() {
        secondPage.setVisibility(View.GONE);
        progressPage.setVisibility(View.GONE);
        firstPage.setVisibility(View.VISIBLE);
        nextButton.setEnabled(selectedOption != 0);
    }

    /** Option 1 takes every part; option 2 the parts checked. */
    final void selectOption(int option) {
        selectedOption = option;
        boolean first = option == 1 || firstChecked, second = option == 1 || secondChecked;
        updatingChecks = true;
        firstBox.setChecked(first);
        secondBox.setChecked(second);
        firstBox.setEnabled(option == 2);
        secondBox.setEnabled(option == 2);
        updatingChecks = false;
        totalSize = mainSize + (first ? firstSizes[0] : 0) + (second ? secondSizes[0] : 0);
        optionsText = getString(option == 1 ? R.string.loadbase_option1_text : R.string.loadbase_option2_text,
                getString(first ? R.string.loadbase_yes : R.string.loadbase_no),
                getString(second ? R.string.loadbase_yes : R.string.loadbase_no), size(totalSize));
        updateSize();
    }

    private void updateSize() {
        sizeText.setText(getString(R.string.loadbase_size_text, size(totalSize), size(freeSpace())));
    }

    static void updateSizeText(LoadBase base) {
        base.updateSize();
    }

    /** Step 3: the optional parts. */
    final void proceed() {
        partsPanel.setVisibility(View.VISIBLE);
        messageText.setText(R.string.loadbase_parts_text);
        step = 3;
    }

    static void hidePartsPanel(LoadBase base) {
        base.partsPanel.setVisibility(View.GONE);
    }

    /** Step 2: the choice in words. */
    static void showSecondPage(LoadBase base) {
        base.firstPage.setVisibility(View.GONE);
        base.partsPanel.setVisibility(View.GONE);
        base.secondPage.setVisibility(View.VISIBLE);
        base.messageText.setText(base.optionsText);
        base.updateSize();
        base.step = 2;
    }

    /** Quit without a base. */
    static void quit(LoadBase base) {
        base.setResult(RESULT_CANCELED);
        base.finish();
    }

    /** Room on the storage where the base is kept (Utils.getBaseDir); none while it is not mounted. */
    private long freeSpace() {
        File dir = getExternalFilesDir(null);
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /** Room for the download where the base is kept. */
    static boolean hasRoom(LoadBase base) {
        return base.freeSpace() > base.totalSize;
    }

    /** 4: confirm the download (dialog 0); 3: install the downloaded base. */
    final void startTask(int task) {
        if (task == 4) {
            removeDialog(0);
            showDialog(0);
        } else if (task == 3) {
            install();
        }
    }

    /** Dialog 0 confirmed: the download starts (retried by DownloadRetryTask). */
    static void startDownload(LoadBase base) {
        base.download();
    }

    private void download() {
        String server = UpdateBase.getServerUrl(this);
        String[] names = sldDictionary.FILES;
        String[] urls = new String[names.length];
        boolean first = selectedOption == 1 || firstChecked, second = selectedOption == 1 || secondChecked;
        skipped.clear();
        for (int i = 0; i < names.length; i++) {
            urls[i] = server + names[i];
            if (i != 0 && !(first && i == firstSizes[1]) && !(second && i == secondSizes[1])) skipped.add(i);
        }
        secondPage.setVisibility(View.GONE);
        progressPage.setVisibility(View.VISIBLE);
        streaming = new StreamingBase(this);
        new Thread(new DownloadRetryTask(streaming, 0, skipped, urls, names, totalSize, StreamingBase.MODE_KEEP), "loadbase").start();
    }

    /** The download was cancelled or failed: back to the storage step, nothing of it kept. */
    static void abortDownload(LoadBase base) {
        if (base.streaming != null) base.streaming.cleanupDownload();
        base.streaming = null;
        base.progressPage.setVisibility(View.GONE);
        base.secondPage.setVisibility(View.VISIBLE);
    }

    /** Parts of an earlier base that were not fetched now go; the base opens anew. */
    private void install() {
        File dir = Utils.getBaseDir(this);
        for (int i : skipped) new File(dir, sldDictionary.FILES[i]).delete();
        ((EvriVoApplication) getApplication()).getLauncher().baseState.reset();
        if (new File(dir, sldDictionary.MAIN_FILE).isFile()) StreamingBase.reportStatus(3, null);
        else StreamingBase.reportStatus(2, getString(R.string.loadbase_missing));
    }

    final void finishTask() {
        streaming = null;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.loadbase_title).setCancelable(false);
        switch (id) {
            case 0:
                return builder.setMessage(getString(R.string.loadbase_confirm, size(totalSize)))
                        .setPositiveButton(R.string.loadbase_load, new LoadBaseRetryListener(this))
                        .setNegativeButton(R.string.licence_cancel, new LoadBaseCancelListener(this)).create();
            case 2:
                return builder.setMessage(getString(R.string.loadbase_error, errorMessage != null ? errorMessage : ""))
                        .setPositiveButton(android.R.string.ok, new LoadBaseDismissListener(this)).create();
            case 3:
                return builder.setMessage(R.string.loadbase_no_storage)
                        .setPositiveButton(android.R.string.ok, new LoadBaseErrorDismissListener(this)).create();
            case 4:
                return builder.setMessage(getString(R.string.loadbase_no_room, size(totalSize)))
                        .setPositiveButton(android.R.string.ok, new LoadBaseRetryCopyListener(this)).create();
            default:
                return super.onCreateDialog(id);
        }
    }
}
