/*
 * Holds one team as plain strings, each with a getter and setter and no checks; a field never set
 * reads back as null. EquiposAdapter reads the name, city and logo.
 */
package com.jalvario.wzairsoftmagazine.adapters;

/**
 * One team of the teams RSS feed.
 */
public class Equipos {

	/**
	 * Row title in EquiposAdapter; ciudad is the subtitle, hidden when null or empty.
	 */
	private String nombre;
	private String ciudad;
	/**
	 * Not shown in the team row.
	 */
	private String pais;
	private String email;
	/**
	 * Eight fixed photo slots rather than a list; an unused slot stays null.
	 */
	private String foto1;
	private String foto2;
	private String foto3;
	private String foto4;
	private String foto5;
	private String foto6;
	private String foto7;
	private String foto8;
	/**
	 * Social, web and video addresses are stored as given, with no check of their form.
	 */
	private String facebook;
	private String twitter;
	private String web;
	private String youtube;
	private String descripcion;
	/**
	 * Row image in EquiposAdapter, loaded off the UI thread; a null or empty value loads nothing.
	 */
	private String logo;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public String getFoto5() {
		return foto5;
	}

	public void setFoto5(String foto5) {
		this.foto5 = foto5;
	}

	public String getFoto6() {
		return foto6;
	}

	public void setFoto6(String foto6) {
		this.foto6 = foto6;
	}

	public String getFoto7() {
		return foto7;
	}

	public void setFoto7(String foto7) {
		this.foto7 = foto7;
	}

	public String getFoto8() {
		return foto8;
	}

	public void setFoto8(String foto8) {
		this.foto8 = foto8;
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

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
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
}
