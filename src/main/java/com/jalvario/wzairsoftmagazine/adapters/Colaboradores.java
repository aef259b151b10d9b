/*
 * Holds one collaborator as plain strings, each with a getter and setter and no checks, so any
 * field never set reads back as null. ColaboradoresAdapter reads only the name and logo for its
 * row.
 */
package com.jalvario.wzairsoftmagazine.adapters;

/**
 * One entry of the collaborators feed; valor is its tab (tienda, campo or proveedor).
 */
public class Colaboradores {

	/**
	 * Shown as the row title by ColaboradoresAdapter.
	 */
	private String nombre;
	private String direccion;
	private String ciudad;
	private String telefono;
	private String email;
	/**
	 * Coordinates stay as text; nothing here checks that they hold numbers, and either may be
	 * null.
	 */
	private String latitud;
	private String longitud;
	/**
	 * Four fixed photo slots rather than a list; an unused slot stays null.
	 */
	private String foto1;
	private String foto2;
	private String foto3;
	private String foto4;
	private String facebook;
	private String twitter;
	private String web;
	private String descripcion;
	/**
	 * Shown as the row image; a null or empty value makes DisplayImage return without loading
	 * anything.
	 */
	private String logo;
	/**
	 * PagerAdapterFragmentColaboradores passes "tienda", "campo" or "proveedor" as the valor
	 * argument of its three pages, so these are the values those pages are built around.
	 */
	private String valor;
	/**
	 * Not read by ColaboradoresAdapter, which uses logo.
	 */
	private String logo2;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLatitud() {
		return latitud;
	}

	public void setLatitud(String latitud) {
		this.latitud = latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public void setLongitud(String longitud) {
		this.longitud = longitud;
	}

	public String getFoto1() {
		return foto1;
	}

	public void setFoto1(String foto1) {
		this.foto1 = foto1;
	}

	public String getFoto2() {
		return foto2;
	}

	public void setFoto2(String foto2) {
		this.foto2 = foto2;
	}

	public String getFoto3() {
		return foto3;
	}

	public void setFoto3(String foto3) {
		this.foto3 = foto3;
	}

	public String getFoto4() {
		return foto4;
	}

	public void setFoto4(String foto4) {
		this.foto4 = foto4;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getLogo2() {
		return logo2;
	}

	public void setLogo2(String logo2) {
		this.logo2 = logo2;
	}
}
