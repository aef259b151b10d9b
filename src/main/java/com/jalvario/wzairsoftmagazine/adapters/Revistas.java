package com.jalvario.wzairsoftmagazine.adapters;

/**
 * One magazine issue from the magazine JSON: anyos is its season ("T-1"), temporadas the season's image.
 */
public class Revistas {

	private int id;
	private String portada;
	private String link;
	private String anyos;
	private String temporadas;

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAnyos() {
		return anyos;
	}

	public void setAnyos(String anyos) {
		this.anyos = anyos;
	}

	public String getTemporadas() {
		return temporadas;
	}

	public void setTemporadas(String temporadas) {
		this.temporadas = temporadas;
	}
}
