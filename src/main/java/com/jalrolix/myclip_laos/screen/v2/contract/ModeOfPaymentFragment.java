/*
 * Shows the payment form of the contract flow, with no presenter, and talks to the server
 * directly. onPrepareLayout wires the views and fills them from the nested contract when one
 * exists; otherwise it selects bank payment. The submit button runs postContractAccount. It
 * validates only the fields the chosen type needs, sends every field as a trimmed text/plain part,
 * and on success records contract step 3 and pops this screen.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Last contract step: how the uploader is paid, to a bank account (payment_type "1") or to a
 * phone number (payment_type "2"). Filled from the signed contract when it has these details.
 */
public class ModeOfPaymentFragment extends BaseFragment<BasePresenter, HomeBoxActivity> {

    /**
     * Both codes are sent as the payment type and compared with the saved contract's payment type
     * when the form is filled.
     */
    static final String TYPE_BANK = "1";
    static final String TYPE_MOBILE = "2";

    /**
     * Only the bank button is kept as a field, because submit treats "bank not checked" as mobile
     * payment.
     */
    private RadioButton mBankRb;
    private EditText mTaxCode, mAccountNumber, mBankName, mBankDepartment, mAddress, mPhone;

    /**
     * contract is the contract/condition answer (its nested contract holds the saved details);
     * it may be null.
     */
    public static ModeOfPaymentFragment newInstance(Contract contract) {
        Bundle args = new Bundle();
        // The same key is read back in onPrepareLayout; both must match.
        args.putSerializable("contract-condition", contract);
        ModeOfPaymentFragment fragment = new ModeOfPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mode_of_payment_v2;
    }

    @Override
    public BasePresenter onCreatePresenter() {
        // A null presenter is fine here because the request below is made without one.
        return null;
    }

    @Override
    public void onPrepareLayout() {
        getBaseActivity().showHeader((HeaderView) mRootView.findViewById(R.id.headerPayment), getString(R.string.payment));
        getBaseActivity().hideBottomBar();
        mBankRb = mRootView.findViewById(R.id.payment_type_bank_rb);
        RadioButton mobileRb = mRootView.findViewById(R.id.payment_type_mobile_rb);
        mTaxCode = mRootView.findViewById(R.id.payment_tax_code_et);
        mAccountNumber = mRootView.findViewById(R.id.payment_account_number_et);
        mBankName = mRootView.findViewById(R.id.payment_bank_name_et);
        mBankDepartment = mRootView.findViewById(R.id.payment_bank_department_et);
        mAddress = mRootView.findViewById(R.id.payment_address_et);
        mPhone = mRootView.findViewById(R.id.payment_phone_et);
        mRootView.findViewById(R.id.payment_submit_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postContractAccount();
            }
        });

        // Assumes arguments set by newInstance; without them getArguments() is null and this line
        // throws.
        Contract condition = (Contract) getArguments().getSerializable("contract-condition");
        Contract contract = condition == null ? null : condition.getContract();
        // A missing answer or a missing nested contract both leave the fields empty, with bank
        // selected.
        if (contract == null) {
            mBankRb.setChecked(true);
            return;
        }
        // Any value other than "2", including null or "1", selects bank.
        if (TYPE_MOBILE.equals(contract.getPaymentType())) mobileRb.setChecked(true);
        else mBankRb.setChecked(true);
        mTaxCode.setText(contract.getTaxCode());
        mAccountNumber.setText(contract.getAccountNumber());
        mBankName.setText(contract.getBankName());
        mBankDepartment.setText(contract.getBankDepartment());
        mAddress.setText(contract.getAddress());
        mPhone.setText(contract.getMsisdnPay());
    }

    /**
     * A bank payment needs the account number and bank name, a phone payment a valid number.
     */
    private void postContractAccount() {
        getBaseActivity().hideKeyboard();
        // Stops before validation when checkNoNetwork reports no network.
        if (getBaseActivity().checkNoNetwork()) return;
        boolean bank = mBankRb.isChecked();
        String phone = mPhone.getText().toString().trim();
        // The phone is not checked for a bank payment. Focus goes to the account number when it is
        // blank, otherwise to the bank name.
        if (bank && (isBlank(mAccountNumber) || isBlank(mBankName))) {
            (isBlank(mAccountNumber) ? mAccountNumber : mBankName).requestFocus();
            Toast.makeText(getActivity(), R.string.message_error_paymentRequired, Toast.LENGTH_SHORT).show();
            return;
        }
        // Accepts an optional leading plus followed by nine or more digits only. For example
        // "+85620123456" passes with 11 digits, while "020 1234" fails on the space and on having
        // too few digits.
        if (!bank && !phone.matches("^(\\+)?\\d{9,}$")) {
            mPhone.requestFocus();
            Toast.makeText(getActivity(), phone.isEmpty() ? R.string.message_error_phoneRequired : R.string.message_error_invalidPhone, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        // All seven parts are sent whichever type is chosen. A mobile payment therefore still
        // carries whatever bank fields are filled, and a bank payment carries the phone.
        ServiceBuilder.getService().postContractAccount(PrefManager.getHeader(getViewContext()),
                LanguageUltil.getCurrentLanguage(getViewContext()),
                text(bank ? TYPE_BANK : TYPE_MOBILE), text(mTaxCode.getText().toString()),
                text(mAccountNumber.getText().toString()), text(mBankName.getText().toString()),
                text(mBankDepartment.getText().toString()), text(mAddress.getText().toString()), text(phone))
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onResponse(Object o) {
                        hideProgress();
                        Toast.makeText(getViewContext(), R.string.message_sucess, Toast.LENGTH_SHORT).show();
                        // The step is saved before popping back, so the screen shown next can
                        // already read step 3.
                        PrefManager.saveStepRegistContract(getViewContext(), 3);
                        // Leaves the form only on success; after an error the user stays here with
                        // the entered values.
                        getBaseActivity().popBackStack();
                    }

                    @Override
                    public void onError(String code, String message) {
                        hideProgress();
                        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static boolean isBlank(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    private static RequestBody text(String value) {
        // Values come from getText().toString(), which is never null, so trim() is safe to call;
        // trimming here covers the fields not trimmed above.
        return RequestBody.create(MediaType.parse("text/plain"), value.trim());
    }

    @Override
    public void showProgress() {
        DialogUtils.showProgressDialog(getViewContext());
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissProgressDialog();
    }
}
