/*
 * RecyclerView adapter that shows one ContractViewHolder row per contract; a null list shows no
 * rows. onCreateViewHolder and onBindViewHolder delegate to the public createContractViewHolder
 * and bindContract. Each holder is given the context, which it uses for drawables and for opening
 * links.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.ContractEntity;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ContractEntity.DataBean.ContractsBean> contracts;

    public ContractAdapter(Context context, List<ContractEntity.DataBean.ContractsBean> contracts) {
        this.context = context;
        this.contracts = contracts;
    }

    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }

    public ContractViewHolder createContractViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params from XML are not applied.
        View view = View.inflate(context, R.layout.view_contract_item, null);
        return new ContractViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContractViewHolder instances.
        bindContract((ContractViewHolder) holder, position);
    }

    public void bindContract(ContractViewHolder holder, int position) {
        // The list is read directly with no null check; a null list reports a count of 0, so this
        // is never reached in that case.
        holder.bind(contracts.get(position), position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContractViewHolder(parent, viewType);
    }
}
