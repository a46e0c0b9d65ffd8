/*
 * A dialog fragment that creates or edits a quick reply made of a phone number, a message and a
 * name, and saves it through QuickReplyDao. newInstance puts the item to edit in the arguments and
 * the callback in a static field. onCreateView reads both back to wire the fields and the save and
 * cancel buttons. Tapping the contact icon goes through requestContactsPermission, then
 * pickContact, then onActivityResult, which fills the number and name fields from the chosen
 * contact. The dialog field is set in onCreateDialog and refreshed in onStart, and both buttons
 * dismiss through it.
 */
package app.quickreply;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.hbb20.CountryCodePicker;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_QuickReplyActivity;

import app.core.PostExtra;
import app.core.QuickReplyDao;
import app.core.ShareHelper;
import model.QuickReplyItem;

public class SaveQuickReplyDialog extends DialogFragment {

    /**
     * Only the first entry is checked, both in requestContactsPermission and in
     * onRequestPermissionsResult.
     */
    public String[] permissions = {Manifest.permission.READ_CONTACTS};

    /**
     * Set in onAttach, and used as the context for toasts, the DAO and ShareHelper.
     */
    public Activity activity;
    Dialog dialog;

    /**
     * True only when the argument item had both a number and a message; the save handler uses it
     * to choose update over insert.
     */
    boolean editing = false;
    EditText hashTagField;
    EditText nameField;

    CountryCodePicker countryPicker;

    /**
     * Static, so every instance shares it: each newInstance call replaces it, and a save notifies
     * whichever callback was set last.
     */
    static GBV_QuickReplyActivity.ReplyCallback callback;

    /**
     * quickReplyItem may be null for a new reply; onCreateView reads it back under the same
     * QUICK_REPLY key.
     */
    public static SaveQuickReplyDialog newInstance(GBV_QuickReplyActivity.ReplyCallback c, QuickReplyItem quickReplyItem) {

        Bundle bundle = new Bundle();
        callback = c;
        bundle.putParcelable(PostExtra.QUICK_REPLY.name(), quickReplyItem);

        SaveQuickReplyDialog saveQuickReplyDialog = new SaveQuickReplyDialog();
        saveQuickReplyDialog.setArguments(bundle);
        return saveQuickReplyDialog;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1 with result 100, the "code" extra is stored under the COUNTRY_CODE key.
        // Control then falls through to the check below, which does not match request 1. Request
        // 12 returns at once.
        if (requestCode == 1) {
            if (data != null && resultCode == 100) {
                String code = data.getStringExtra("code");
                ShareHelper.saveString(activity, PostExtra.COUNTRY_CODE.toString(), code);
            }
        } else if (requestCode == 12) {
            return;
        }

        // 1345 is the request code that pickContact starts with, and only a RESULT_OK result is
        // read.
        if (requestCode == 1345 && resultCode == Activity.RESULT_OK) {

            //the user has picked a contact, now let's do stuff to retrieve number and name

            Uri uri = data.getData();
            // managedQuery hands the cursor to the activity to manage, so it is not closed here.
            Cursor cursor = getActivity().managedQuery(uri, null, null, null, null);

            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is compared as text with "1"; a contact without a number leaves
                // both fields unchanged.
                if (hasPhoneNumber.equalsIgnoreCase("1")) {
                    Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                            null, null);

                    // Only the first phone row of the contact is used, even when the contact has
                    // several numbers.
                    phones.moveToFirst();
                    String contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phones.close();

                    // An empty number or name keeps whatever the field already held.
                    if (!TextUtils.isEmpty(contactNumber))
                        hashTagField.setText(withoutCountryCode(contactNumber));
                    if (!TextUtils.isEmpty(contactName))
                        nameField.setText(contactName);
                }
            }
        }
    }

    /** The number without the picked country code, where the number starts with it. */
    private String withoutCountryCode(String number) {
        String code = countryPicker.getSelectedCountryCode();
        // With picker code "91", "919876543210" becomes "9876543210". "+919876543210" does not
        // start with "91", so it is kept whole.
        return number.startsWith(code) ? number.substring(code.length()) : number;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context makes this cast throw.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gbv_fragment_dailog_save, container, false);

        hashTagField = rootView.findViewById(R.id.hashTagEditText);
        nameField = rootView.findViewById(R.id.contactnameEditText);
        EditText messageField = rootView.findViewById(R.id.messageEditText);
        rootView.findViewById(R.id.pick_contact_image_view
        ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, READ_CONTACTS is granted at run time, so the check goes first.
                // Below that it is granted at install, and the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    SaveQuickReplyDialog.this.requestContactsPermission(SaveQuickReplyDialog.this.permissions, 725);
                } else {
                    SaveQuickReplyDialog.this.pickContact();
                }
            }
        });

        messageField.requestFocus();

        countryPicker = rootView.findViewById(R.id.country_code_text_view);
        // Registering the number field lets getFullNumber and setFullNumber split and join the
        // picker's country code with this field's text.
        countryPicker.registerCarrierNumberEditText(hashTagField);

        QuickReplyItem item1;

        item1 = getArguments().getParcelable(PostExtra.QUICK_REPLY.name());

        // Edit mode needs both a number and a message. For example, an item with a number but a
        // null message is replaced by a new empty item, so the later save inserts it rather than
        // updating it.
        if (item1 != null && item1.getNumber() != null && item1.getMessage() != null) {
            editing = true;
            // The stored number is split into the picker's country code and the rest, which is
            // prepended again on save, so the field shows only the rest of the number.
            countryPicker.setFullNumber(item1.getNumber());
            messageField.setText(item1.getMessage());
            nameField.setText(item1.getName());
        } else {
            item1 = new QuickReplyItem();
        }

        // An effectively final copy, so the anonymous save listener can capture it.
        QuickReplyItem item = item1;

        ((LinearLayout) rootView.findViewById(R.id.save_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                QuickReplyDao dao = new QuickReplyDao(activity);

                String message = messageField.getText().toString();
                // Only the message is required; an empty number or name is still saved.
                if (TextUtils.isEmpty(message) ) {
                    Toast.makeText(activity, "Message is Empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "Saved!", Toast.LENGTH_SHORT).show();
                // getFullNumber already joins the code and the registered number field.
                item.setNumber(countryPicker.getFullNumber());
                item.setMessage(messageField.getText().toString());
                item.setName(nameField.getText().toString());


                // In edit mode, the same item object read from the arguments is changed and passed
                // to update.
                if (editing)
                    dao.update(item);
                else dao.insert(item);

                // The callback may be null; otherwise it receives the saved item.
                if (callback != null)
                    callback.onReplyAdded(item);
                dialog.dismiss();
            }
        });

        ((LinearLayout) rootView.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // Only request 725 is handled, and only when its first permission is READ_CONTACTS.
        if (requestCode == 725 && requestedPermissions.length > 0
                && requestedPermissions[0].equals("android.permission.READ_CONTACTS")) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
                return;
            }
            // On denial, a non-cancelable alert appears. Retry requests the permission again,
            // which leads back into this method. The other button closes only the alert.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("The app needs these permissions to work, Exit?");
            builder.setTitle("Permission Denied");
            builder.setCancelable(false);
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    SaveQuickReplyDialog.this.requestContactsPermission(SaveQuickReplyDialog.this.permissions, 725);
                }
            });
            builder.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Reapplies the layout and transparent background from onCreateDialog to the dialog returned
     * by getDialog(), skipping the step when that is null.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Re-read here, so the button handlers dismiss the dialog the framework currently holds.
        dialog = getDialog();

        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        dialog = new Dialog(requireContext());
        // The no-title feature must be requested before any content is set on the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void requestContactsPermission(String[] permissions, int requestCode) {
        // If the permission is already held, the picker opens at once. Otherwise the answer
        // arrives in onRequestPermissionsResult with the same request code.
        if (ContextCompat.checkSelfPermission(requireContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, requestCode);
        } else {
            pickContact();
        }
    }

    public void pickContact() {
        // The pick result comes back to onActivityResult as request 1345, with the contact's URI
        // in the intent data.
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1345);
    }

}
