package galvevex

/**
 * GalveVexTrait grabs this class as the module lifecycle. Override the on* hooks here.
 */
class GalveVexLifeCycle extends GalveVexLifeCycleTrait
