/*
 * Holds one event; id defaults to 0 and every string to null until set.
 */
package com.jalvario.wzairsoftmagazine.adapters;

/**
 * One event of the events JSON.
 */
public class Eventos {

	/**
	 * Primitive, so an unset id reads as 0 rather than null.
	 */
	private int id;
	/**
	 * Portada, title and fecha fill EventosAdapter's row as the cover, the title and the date
	 * subtitle.
	 */
	private String portada;
	private String title;
	private String fecha;
	private String descripcion;
	/**
	 * Not among the extras EventosDetailsActivity reads.
	 */
	private String organizador;
	private String email;
	/**
	 * Named like the "link" extra that RevistaWebActivity loads.
	 */
	private String link;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPortada() {
		return portada;
	}

	public void setPortada(String portada) {
		this.portada = portada;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getOrganizador() {
		return organizador;
	}

	public void setOrganizador(String organizador) {
		this.organizador = organizador;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
