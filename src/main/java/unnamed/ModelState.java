package unnamed;

/** Where the boot stage keeps the models archive: each model is a group of it. */
public class ModelState {
	static Archive modelsArchive;
}
