/*
 * Holds one news or offer item as plain strings, each with a getter and setter and no checks;
 * unset fields read as null. NoticiassAdapter and OfertasAdapter read only title and portada.
 */
package com.jalvario.wzairsoftmagazine.adapters;

/**
 * One item of the news or offers RSS feed.
 */
public class NoticiasOfertas {

	/**
	 * Title and portada fill the row; a null or empty portada loads no image.
	 */
	private String title;
	/**
	 * Descripcion and contenido are separate fields; nothing here derives one from the other.
	 */
	private String descripcion;
	private String portada;
	private String contenido;
	/**
	 * Named like the "link" extra that RevistaWebActivity loads.
	 */
	private String link;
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
	 * Not read by either row adapter.
	 */
	private String ficha;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getPortada() {
		return portada;
	}

	public void setPortada(String portada) {
		this.portada = portada;
	}

	public String getContenido() {
		return contenido;
	}

	public void setContenido(String contenido) {
		this.contenido = contenido;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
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

	public String getFicha() {
		return ficha;
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
	}
}
