/*
 * Fluent builder that fills a single EdgeFileDto through its setters: each with* call writes
 * straight into that one object and returns the builder for chaining, and build hands back that
 * same object rather than a new one.
 */
package com.samsung.magicinfo.restapi.edge.model;

public final class EdgeFileDtoBuilder {
	private EdgeFileDto edgeFileDto;

	private EdgeFileDtoBuilder() {
		edgeFileDto = new EdgeFileDto();
	}

	public static EdgeFileDtoBuilder anEdgeFileDto() {
		return new EdgeFileDtoBuilder();
	}

	public EdgeFileDtoBuilder withFileId(String fileId) {
		edgeFileDto.setFileId(fileId);
		return this;
	}

	public EdgeFileDtoBuilder withFileName(String fileName) {
		edgeFileDto.setFileName(fileName);
		return this;
	}

	public EdgeFileDtoBuilder withFileType(String fileType) {
		edgeFileDto.setFileType(fileType);
		return this;
	}

	public EdgeFileDtoBuilder withCreatorId(String creatorId) {
		edgeFileDto.setCreatorId(creatorId);
		return this;
	}

	public EdgeFileDtoBuilder withHash(String hash) {
		edgeFileDto.setHash(hash);
		return this;
	}

	public EdgeFileDtoBuilder withFileSize(long fileSize) {
		edgeFileDto.setFileSize(fileSize);
		return this;
	}

	public EdgeFileDtoBuilder withIsSoftware(boolean isSoftware) {
		edgeFileDto.setIsSoftware(isSoftware);
		return this;
	}

	public EdgeFileDtoBuilder withFileRsvId(String rsvId) {
		edgeFileDto.setFileRsvId(rsvId);
		return this;
	}

	public EdgeFileDtoBuilder withFilePath(String filePath) {
		edgeFileDto.setFilePath(filePath);
		return this;
	}

	public EdgeFileDtoBuilder withType(EdgeFileDto.TYPE type) {
		edgeFileDto.setType(type);
		return this;
	}

	/**
	 * Starts a fresh builder and replays every field read from the current object through the
	 * getters, so a variant can be derived and changed without touching this builder's object.
	 */
	public EdgeFileDtoBuilder but() {
		return anEdgeFileDto().withFileId(edgeFileDto.getFileId()).withFileName(edgeFileDto.getFileName())
				.withFileType(edgeFileDto.getFileType()).withCreatorId(edgeFileDto.getCreatorId())
				.withHash(edgeFileDto.getHash()).withFileSize(edgeFileDto.getFileSize())
				.withIsSoftware(edgeFileDto.getIsSoftware()).withFileRsvId(edgeFileDto.getFileRsvId())
				.withFilePath(edgeFileDto.getFilePath()).withType(edgeFileDto.getType());
	}

	/**
	 * Returns the held instance itself, so calling build twice gives the same object and later
	 * with* calls still change an object already returned.
	 */
	public EdgeFileDto build() {
		return edgeFileDto;
	}
}
