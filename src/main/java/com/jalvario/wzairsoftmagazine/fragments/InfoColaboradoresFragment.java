/*
 * Fills a collaborator's information panel from static fields on ColaboradoresDetailsActivity when
 * the view is created. It loads the logo through ImageLoader, sets the description on a justified
 * text view, shows address, city, phone and email as plain text, and parses the Facebook, Twitter
 * and web values as HTML.
 */
package com.jalvario.wzairsoftmagazine.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.ColaboradoresDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.imageloader.ImageLoader;
import com.jalvario.wzairsoftmagazine.textjustify.TextViewEx;

public class InfoColaboradoresFragment extends Fragment {
	
	private View view;
	private ImageLoader loader;
	private ImageView logo;
	private TextViewEx txtDescripcion;
	private TextView txtDireccion;
	private TextView txtCiudad;
	private TextView txtTelefono;
	private TextView txtEmail;
	private TextView txtFacebook;
	private TextView txtTwitter;
	private TextView txtWeb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.colaboradores_info_fragment, container, false);
		loader = new ImageLoader(getActivity());
		logo = (ImageView) view.findViewById(R.id.imageViewLogoColaboradoresDetails);
		txtDescripcion = (TextViewEx) view.findViewById(R.id.textViewDescripcionColaboradoresDetails);
		txtDireccion = (TextView) view.findViewById(R.id.textViewDireccionColaboradoresDetails);
		txtCiudad = (TextView) view.findViewById(R.id.textViewCiudadColaboradoresDetails);
		txtTelefono = (TextView) view.findViewById(R.id.textViewTelefonoColaboradoresDetails);
		txtEmail = (TextView) view.findViewById(R.id.textViewEmailColaboradoresDetails);
		txtFacebook = (TextView) view.findViewById(R.id.textViewFacebookColaboradoresDetails);
		txtTwitter = (TextView) view.findViewById(R.id.textViewTwitterColaboradoresDetails);
		txtWeb = (TextView) view.findViewById(R.id.textViewWebColaboradoresDetails);
		// The ImageView resizes its bounds to the logo's aspect ratio instead of stretching it to
		// a fixed box.
		logo.setAdjustViewBounds(true);
		loader.DisplayImage(ColaboradoresDetailsActivity.logotipo, logo);
		txtDescripcion.setText(ColaboradoresDetailsActivity.descripcion, true);
		// These four are set as plain strings, so any markup in them is shown literally.
		txtDireccion.setText(ColaboradoresDetailsActivity.direccion);
		txtCiudad.setText(ColaboradoresDetailsActivity.ciudad);
		txtTelefono.setText(ColaboradoresDetailsActivity.telefono);
		txtEmail.setText(ColaboradoresDetailsActivity.email);
		// Html.fromHtml turns tags in these values into styled text; a value with no tags is shown
		// as is.
		txtFacebook.setText(Html.fromHtml(ColaboradoresDetailsActivity.facebook));
		txtTwitter.setText(Html.fromHtml(ColaboradoresDetailsActivity.twitter));
		txtWeb.setText(Html.fromHtml(ColaboradoresDetailsActivity.web));
		return view;
	}

}
