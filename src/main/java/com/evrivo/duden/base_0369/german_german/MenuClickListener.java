/*
 * Acts on a tap in the options menu by asking the adapter for that row's MenuEntry and branching
 * on its type code. Code 4 opens TranslateActivity with a dictionary info item, 2 starts an e-mail
 * composer, 1 opens AboutActivity, and 3 opens a market details page built from the package name.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MenuClickListener implements DialogInterface.OnClickListener {
  MenuClickListener(Start start, MenuAdapter menuAdapter) {
    this.start = start;
    this.menuAdapter = menuAdapter;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    MenuEntry item = (MenuEntry) menuAdapter.getItem(which);
    switch (item.type) {
      case 4: {
        Dictionary dic = start.getDictionary();
        int dicId = dic.id;
        int wordId = item.wordId;
        Intent intent = new Intent(start, TranslateActivity.class);
        intent.putExtra("type", TranslateActivity.TYPE_INFO);
        intent.putExtra("dictId", dicId);
        intent.putExtra("wordId", wordId);
        // CLEAR_TOP closes the activities above an existing TranslateActivity in the task instead
        // of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start.startActivityForResult(intent, 201);
      }
      break;
      case 2: {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"android.feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT,
          start.getString(R.string.information_about_dictionary,
            start.getDictionary().getLocalizedStrings().getText(ClientState.getInstance().getLanguageIndex(), 0)));
        start.startActivity(intent);
      }
      break;
      case 1:
        start.startActivity(new Intent(start, AboutActivity.class));
        break;
      case 3: {
        // Example: a package made of the known prefix plus x.y becomes noreg.x.y, and the prefix
        // is put back in front for the page id. A name that already starts with noreg. after the
        // prefix does not get a second one.
        String packageName = start.getPackageName();
        String dicNamePrefix = "com.evrivo.";
        if (packageName.startsWith(dicNamePrefix))
          packageName = packageName.substring(dicNamePrefix.length());
        String noregPrefix = "noreg.";
        if (!packageName.startsWith(noregPrefix))
          packageName = "noreg." + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.evrivo." + packageName));
        start.startActivity(intent);
      }
    }
  }

  private final Start start;
  private final MenuAdapter menuAdapter;
}
