package u9

interface HomeActionMarker
