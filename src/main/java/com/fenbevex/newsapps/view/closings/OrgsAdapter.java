/*
 * Holds a list of organizations and reports its size as the RecyclerView item count.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.closings.Organization;

import java.util.ArrayList;
import java.util.List;

public class OrgsAdapter extends RecyclerView.Adapter {

	private List<Organization> organizations = new ArrayList<>();

	/**
	 * Keeps the caller's list by reference, not a copy, and does not notify observers. A null list
	 * makes getItemCount throw.
	 */
	public void setOrganizations(List<Organization> organizations) {
		this.organizations = organizations;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public int getItemCount() {
		return organizations.size();
	}
}
